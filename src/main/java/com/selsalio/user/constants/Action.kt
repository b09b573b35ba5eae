/*
 * String action names used to signal refreshes and other events inside the app. Each is prefixed
 * with the app package so it is unlikely to clash with other apps' actions.
 */
package com.selsalio.user.constants

object Action {
    //首页展示
    const val HOME_SCROLL = "com.selsalio.user.HOME_SCROLL"

    //首页列表刷新
    const val HOME_LIST_REFRESH = "com.selsalio.user.HOME_LIST_REFRESH"

    //广播 - banner刷新
    const val BANNER_REFRESH = "com.selsalio.user.BANNER_REFRESH"

    const val SHOW_FLOAT_VIEW = "com.selsalio.user.SHOW_FLOAT_VIEW"

    const val CONVERSATION_LIST_REFRESH = "com.selsalio.user.CONVERSATION_LIST_REFRESH"

    const val CONVERSATION_VISIT_REFRESH = "com.selsalio.user.CONVERSATION_VISIT_REFRESH"

    const val MOMENT_LIST_REFRESH = "com.selsalio.user.MOMENT_LIST_REFRESH"

    const val SEND_MESSAGE = "com.selsalio.user.SEND_MESSAGE"

    const val YOUNG_VERIFY_SUCCESS = "com.selsalio.user.YOUNG_VERIFY_SUCCESS"

    const val ADMIN_UNREAD = "com.selsalio.user.ADMIN_UNREAD"

    const val CLOSE_PAY = "com.selsalio.user.CLOSE_PAY"

    /**
     * Unlike the rest this is an Int, so it serves as a numeric code rather than an action string.
     */
    const val CLOSE_CAPTCHA: Int = 99

}

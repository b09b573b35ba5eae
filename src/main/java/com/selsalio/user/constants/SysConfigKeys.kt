/*
 * Key strings for system configuration entries; the Kotlin names don't always match the values,
 * e.g. hotCities is "HOT_CITY".
 */
package com.selsalio.user.constants

object SysConfigKeys {
    //获取哪些城市是热门城市
    const val hotCities: String = "HOT_CITY"

    //男性择友期待
    const val MAN_JOBS: String = "MAN_JOBS"

    //女性择友期待
    const val WOMEN_JOBS: String = "WOMEN_JOBS"

    //微信AppId
    const val wxAppId: String = "WX_APP_ID"

}

package com.selsalio.user.exception

/**
 * A rule of the app that failed. Code -1 is only logged; any other code shows the message.
 */
class BusinessException(val code: Int, message: String? = null) : RuntimeException(message)

package com.selsalio.user.exception

/**
 * A request the server refused; the message is shown to the user by the global handlers.
 */
class ApiException(val code: String, message: String) : RuntimeException(message)

package com.selsalio.user.entity.event

/**
 * One-click sign-in gave a token, to be turned into a session by the server.
 */
data class EventLoginSuccess(val token: String)

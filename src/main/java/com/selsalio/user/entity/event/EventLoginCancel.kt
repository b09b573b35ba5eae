package com.selsalio.user.entity.event

/**
 * One-click sign-in ended without a token: -1 cancelled by the user, -2 failed.
 */
data class EventLoginCancel(val code: Int)

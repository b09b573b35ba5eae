package com.selsalio.user.entity.event

/**
 * Asks the home screen to show the tab at tabIndex.
 */
data class EventSelectHomeTab(val tabIndex: Int)

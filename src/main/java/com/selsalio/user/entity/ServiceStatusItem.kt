package com.selsalio.user.entity

/**
 * One step of an order's service history; created_on is in seconds.
 */
data class ServiceStatusItem(val action: Int = 0, var comment: String = "", val created_on: Long = 0)

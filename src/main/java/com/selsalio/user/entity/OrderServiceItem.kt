package com.selsalio.user.entity

/**
 * One service line of an order.
 */
data class OrderServiceItem(val quantity: Int = 0)

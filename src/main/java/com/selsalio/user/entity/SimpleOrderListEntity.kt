package com.selsalio.user.entity

/**
 * One page of the user's orders.
 */
data class SimpleOrderListEntity(val orders: List<OrderListEntity> = emptyList())

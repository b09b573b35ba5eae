package com.selsalio.user.entity

/**
 * Answer of the order detail request.
 */
data class SimpleOrderEntity(val order: OrderListEntity)

/*
 * Wraps a single OrderEntity in one property named order.
 */
package com.selsalio.user.entity

data class OrderResponseEntity(val order :OrderEntity)

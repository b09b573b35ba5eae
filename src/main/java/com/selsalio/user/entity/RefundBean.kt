/*
 * Wraps one RefundEntity as refund, which has no default and must be supplied.
 */
package com.selsalio.user.entity

data class RefundBean(
    val refund: RefundEntity
)

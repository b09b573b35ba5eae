/*
 * Holds one refund comment with its creation time, order id, role and author; no field has a
 * default.
 */
package com.selsalio.user.entity

data class RefundCommentEntity(
    val comment: String,
    val created_on: Long,
    val order_id: Int,
    val role: String,
    val user: UserEntity
)

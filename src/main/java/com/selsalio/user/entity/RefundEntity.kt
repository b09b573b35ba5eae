/*
 * Describes one refund request, linking its OrderListEntity and its list of RefundCommentEntity;
 * amount and request_time are Long, and no field has a default.
 */
package com.selsalio.user.entity

data class RefundEntity(
    val amount: Long,
    val request_time: Long,
    val status: Int,
    val id: Int,
    val tech_user_id: Int,
    val user_id: Int,
    val user_reason: String,
    val order: OrderListEntity,
    val comments: List<RefundCommentEntity>
)

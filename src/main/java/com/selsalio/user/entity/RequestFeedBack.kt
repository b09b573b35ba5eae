/*
 * Collects feedback or report input where every field is nullable and defaults to null, except
 * desc, which alone starts non-null.
 */
package com.selsalio.user.entity

data class RequestFeedBack(
    val user_id: String? = null,
    val report_type: String? = null,
    val desc: String? = "",
    val imgs: List<String>? = null,
    val reported_user_id: String? = null,
)

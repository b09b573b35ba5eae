package com.selsalio.user.entity

/**
 * Body of the user update request. Gson leaves null fields out, so only the given ones change.
 */
data class UpdateUserEntity(
    val avatar_url: String?,
    val username: String?,
    val gender: Int?,
    val birthday: String?,
    val height: Int?,
    val weight: Int?,
    val job: String?,
    val city: String?,
    val province: String?,
    val desc: String?,
    val wx: String?,
    val tags: List<String>?,
    val is_hidden: Boolean?,
    val is_sms_notify: Boolean?,
    val invite_code: String?,
)

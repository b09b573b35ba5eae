package com.selsalio.user.entity

/**
 * store is nullable, so callers must handle a user without a StoreEntity.
 */
data class TechUser(
    val avatar_url: String,   // 头像 URL
    val username: String,     // 用户名
    val city_id: Int,         // 城市 ID
    val user_id: Int,         // 用户 ID
    val store: StoreEntity?
)

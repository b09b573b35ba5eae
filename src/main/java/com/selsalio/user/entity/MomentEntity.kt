/*
 * Models a posted moment with its author, text, location, distance, album and likes; equality and
 * hashing use only id, and the getters return "未知" when text is missing.
 */
package com.selsalio.user.entity

import android.text.TextUtils

data class MomentEntity(
    val user: UserEntity = UserEntity(),// 发布朋友圈的用户信息
    val user_id: Int = 0,
    val text: String = "无聊发呆的一天,有要约的吗?",
    var loc_desc: String = "",
    var is_favorite: Boolean = false,
    val id: Int = 0,
    val city_id: Int = 0,
    var city_name: String?,
    val dst: Float = 0.0f,//用户距离
    val dstF: String? = "",
    val created_on: String = "",
    val created_on_f: String = "",
    val album: MutableList<AlbumEntity> = mutableListOf(),
    val last_ten_like_users: MutableList<MomentLikeUser> = mutableListOf(),
    var received_like_number: Int = 0,
) {
    /**
     * Moments with the same id are equal even if likes or favorite state differ, so a set keeps
     * only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MomentEntity
        // 仅按 id 判断相等
        return this.id == other.id
    }

    override fun hashCode(): Int {
        // Returns id itself to stay consistent with equals; id 42 hashes to 42.
        return id
    }

    fun getNonNullCityName(): String {
        // Null and empty both fall back, so the !! is reached only for a non-empty name.
        return if (city_name.isNullOrEmpty()) "未知" else city_name!!
    }

    fun getNonNullLocDesc(): String {
        return if (TextUtils.isEmpty(loc_desc)) "未知" else loc_desc
    }
    /**
     * Reads the preformatted dstF rather than the numeric dst.
     */
    fun getNonNullDst(): String {
        return if (dstF.isNullOrEmpty()) "未知" else dstF
    }
}

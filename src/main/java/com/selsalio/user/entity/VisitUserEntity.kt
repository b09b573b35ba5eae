/*
 * Holds one visitor record whose itemType lets a multi-type list adapter choose a layout for each
 * entry.
 */
package com.selsalio.user.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class VisitUserEntity(
    val id: String = "",
    var avatar_url: String = "",
    var last_seen_on_f: String = "",
    var username: String = "",
    var gender: Int = 1,
    val cert_level: Int = 0,
    val tags: MutableList<String> = mutableListOf(),
    val vip_level: Int = 0,
    val visit_time: Long = 0L,
) : MultiItemEntity {

    /**
     * Gives type 1 only when username starts with two asterisks, e.g. "**ab"; "ab" or an empty
     * name gives 2.
     */
    override val itemType: Int get() {
        return if (username.startsWith("**")) {
            1
        } else {
            2
        }
    }
}

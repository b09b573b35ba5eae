/*
 * Bundles the current user with a session key; both default to empty values rather than null.
 */
package com.selsalio.user.entity

data class MineEntity (
    val me: UserEntity = UserEntity(),
    val session_key: String = ""
)

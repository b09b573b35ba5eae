package com.selsalio.user.entity

/**
 * One page of users (technicians).
 */
data class UserListEntity(val users: MutableList<UserEntity> = mutableListOf())

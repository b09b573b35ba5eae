package com.selsalio.user.entity

/**
 * What a user may do in a chat; nothing reads its fields yet.
 */
class Permission

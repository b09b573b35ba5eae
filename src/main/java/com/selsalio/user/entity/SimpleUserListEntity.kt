package com.selsalio.user.entity

/**
 * One page of a plain user list; nothing reads its fields yet.
 */
class SimpleUserListEntity

package com.selsalio.user.entity

/**
 * One page of the say-hi list; nothing reads its fields yet.
 */
class SayHiUserListEntity

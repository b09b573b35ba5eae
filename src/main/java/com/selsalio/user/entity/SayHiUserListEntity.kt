package com.selsalio.user.entity

/**
 * One page of the say-hi list. The app reads none of its fields.
 */
class SayHiUserListEntity

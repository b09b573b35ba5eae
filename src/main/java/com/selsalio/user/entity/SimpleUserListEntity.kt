package com.selsalio.user.entity

/**
 * One page of a plain user list. The app reads none of its fields.
 */
class SimpleUserListEntity

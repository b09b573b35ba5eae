package com.selsalio.user.entity

/**
 * What a user may do in a chat. The app reads none of its fields.
 */
class Permission

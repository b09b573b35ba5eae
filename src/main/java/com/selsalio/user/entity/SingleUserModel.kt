package com.selsalio.user.entity

/**
 * Answer of the friend view requests; nothing reads its fields yet.
 */
class SingleUserModel

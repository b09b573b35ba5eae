package com.selsalio.user.entity

/**
 * Answer of the friend view requests. The app reads none of its fields.
 */
class SingleUserModel

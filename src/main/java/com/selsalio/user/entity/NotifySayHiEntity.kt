package com.selsalio.user.entity

/**
 * Answer of the notify and say-hi requests. The app reads none of its fields.
 */
class NotifySayHiEntity

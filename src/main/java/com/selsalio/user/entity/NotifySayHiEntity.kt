package com.selsalio.user.entity

/**
 * Answer of the notify and say-hi requests; nothing reads its fields yet.
 */
class NotifySayHiEntity

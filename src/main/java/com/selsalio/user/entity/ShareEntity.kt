package com.selsalio.user.entity

/**
 * Answer of the shared-link request; nothing reads its fields yet.
 */
class ShareEntity

package com.selsalio.user.entity

/**
 * Answer of the shared-link request. The app reads none of its fields.
 */
class ShareEntity

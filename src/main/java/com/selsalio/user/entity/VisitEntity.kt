package com.selsalio.user.entity

/**
 * Answer of the last-visit request; nothing reads its fields yet.
 */
class VisitEntity

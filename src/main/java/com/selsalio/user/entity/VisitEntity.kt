package com.selsalio.user.entity

/**
 * Answer of the last-visit request. The app reads none of its fields.
 */
class VisitEntity

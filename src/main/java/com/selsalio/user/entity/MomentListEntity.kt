package com.selsalio.user.entity

/**
 * One page of moments. The app reads none of its fields.
 */
class MomentListEntity

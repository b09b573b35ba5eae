package com.selsalio.user.entity

/**
 * One page of moments; nothing reads its fields yet.
 */
class MomentListEntity

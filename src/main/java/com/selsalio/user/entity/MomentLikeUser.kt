package com.selsalio.user.entity

/**
 * A user who liked a moment; nothing reads its fields yet.
 */
class MomentLikeUser

package com.selsalio.user.entity

/**
 * A user who liked a moment. The app reads none of its fields.
 */
class MomentLikeUser

/*
 * Pairs a yes-or-no talk flag with the Permission that goes with it.
 */
package com.selsalio.user.entity

data class CanTalk(val canTalk: Boolean,val permission: Permission)

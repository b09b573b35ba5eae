/*
 * Wraps a list of visitor records, one VisitUserEntity per entry.
 */
package com.selsalio.user.entity

data class VisitUserListEntity(val users: List<VisitUserEntity>)

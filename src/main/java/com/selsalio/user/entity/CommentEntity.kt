/*
 * One comment with its author, text and creation time. Every field has a default, so an empty one
 * can be built.
 */
package com.selsalio.user.entity

data class CommentEntity(val user: UserEntity = UserEntity(), val content:String = "",val createTime:Long = 0)

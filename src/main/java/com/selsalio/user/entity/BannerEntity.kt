/*
 * Holds one banner's image, target, title and type, each defaulting to an empty string.
 */
package com.selsalio.user.entity

data class BannerEntity(var img:String = "" ,var target:String = "",var title:String="",var type:String = "")

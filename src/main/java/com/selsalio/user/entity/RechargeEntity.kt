/*
 * Holds one recharge product; every field has a default so it builds without arguments, and only
 * desc is mutable.
 */
package com.selsalio.user.entity

data class RechargeEntity(
    val id: Int = 0,
    val days: Int = 0,
    val number: Int = 0,
    val title: String = "",
    val sub_title: String = "",
    val price: Int = 0,
    val origin_price: String="",
    val sub_origin_price: String = "",
    var desc: String = "",
    val discount_tip: String = ""
)

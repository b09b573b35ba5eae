/*
 * Groups a list of RechargeEntity products with default, type and pay_list values; every field has
 * a default.
 */
package com.selsalio.user.entity

data class RechargeListEntity(
    val default: Int = 0,
    val products: List<RechargeEntity> = listOf(),
    val type: Int = 0,
    val pay_list: List<Int> = listOf()
)

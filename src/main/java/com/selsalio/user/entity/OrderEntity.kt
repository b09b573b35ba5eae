package com.selsalio.user.entity

/**
 * A created order; pay_info is the JSON of the WeChat pay request.
 */
data class OrderEntity(val pay_info: String = "")

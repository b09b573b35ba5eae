package com.selsalio.user.entity

/**
 * Detail of a service; description and order_notice are HTML, price is in cents.
 */
data class ServiceDetailEntity(
    val main_pic_url: String = "",
    val service_name: String = "",
    val price_tags: String = "",
    val price: Long = 0,
    val description: String = "",
    val order_notice: String = "",
)

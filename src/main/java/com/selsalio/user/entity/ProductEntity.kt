package com.selsalio.user.entity

/**
 * A service package. Prices are in cents; vip_price is null when there is no VIP price.
 */
data class ProductEntity(
    val id: String = "",
    val service_name: String = "",
    val pic_url: String = "",
    val price_tags: String = "",
    val price: Long = 0,
    val vip_price: Long? = null,
)

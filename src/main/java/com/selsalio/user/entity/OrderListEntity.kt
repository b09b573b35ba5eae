/*
 * Holds one order as a plain data record, nesting its address, refund, estimate, both users,
 * service items, payments, service status list and coupons.
 */
package com.selsalio.user.entity

/**
 * discount_price, taxi_fee, address, refund_info and estimate may be null; service_status,
 * has_estimate (false unless given) and service_status_list are var, and since data-class equals
 * and hashCode include them, changing one changes equality.
 */
data class OrderListEntity(
    val store_id: Int,
    val address_id: Int,
    val contains_vip: Boolean,
    val coupon_ids: String,
    val created_on: Long,
    val date_key: Int,
    val discount_price: Int?,
    val distance: Number,
    val order_no: String,
    val original_price: Long,
    val vip_price: Long,
    val pic_url: String,
    val refund_status: Int,
    var service_status: Int,
    val service_time: Int,
    val settlement_status: Int,
    val status: Int,
    val taxi_fee: Long?,
    val tech_user_id: Int,
    val time_block_f: String,
    val title: String,
    val comment: String,
    val total_price: Long,
    val travel_mode: Int,
    val user_id: Int,
    val address: AddressEntity?,
    val refund_info: RefundEntity?,
    val estimate: EstimateEntity?,
    var has_estimate: Boolean = false,
    val user: UserEntity,
    val tech_user: TechUser,
    val tech_commission: Long,
    val items: List<OrderServiceItem>,
    val payments: List<PaymentsItem>,
    var service_status_list: List<ServiceStatusItem>,
    val coupons: List<CouponItem>
)

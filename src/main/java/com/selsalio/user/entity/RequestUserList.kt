package com.selsalio.user.entity

/**
 * 约见搜索请求实体
 */
data class RequestUserList(
    var longitude: Double? = null,
    var search_longitude: Double? = null,
    var latitude: Double? = null,
    var search_latitude: Double? = null,
    var limit: String? = null,
    var username: String? = null,
    var city_id: String? = null,
    var show_image: String? = null,
    var age_min: Int? = null,
    var age_max: Int? = null,
    var distance_max: Int? = null,
    var gender: Int? = null,

    /**
     * 商家优惠券参数
     */
    var has_coupon: Int? = null,
    var has_free_travel: Int? = null,
    var date_key: Int? = null,
    var time_block: String? = null,
    var sort_type: Int? = null,
)

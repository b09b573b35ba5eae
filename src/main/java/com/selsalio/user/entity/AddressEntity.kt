/*
 * One address record; because this is a data class holding a DoubleArray, its equals and hashCode
 * compare lat_lng by reference, not by contents.
 */
package com.selsalio.user.entity

data class AddressEntity(
    val city_id :Int,
    val city_name :String,
    val detail :String,
    val district :String,
    val gender :Int,
    val id :Int,
    var lat_lng :DoubleArray,//经度\纬度
    val location_name :String,
    val phone :String,
    val street :String,
    val user_name :String,
    val user_id :Int,
)

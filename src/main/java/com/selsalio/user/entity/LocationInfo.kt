/*
 * Holds a resolved position with city details; every field starts null so callers can fill it in
 * piecemeal.
 */
package com.selsalio.user.entity

data class LocationInfo(
    var longitude: Double? = null,
    var latitude: Double? = null,
    var city: String? = null,
    var cityCode: String? = null,
    var aoiName: String? = null
)

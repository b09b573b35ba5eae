/*
 * Holds one GPS reading with its coordinates, source, accuracy and timestamp; retry_count starts
 * at 0 while the other fields start null.
 */
package com.selsalio.user.entity

data class LocationInfoFromGPS(
    var coords: CoordsEntity? = null,
    var source: String? = null,
    var accuracy: Float? = null,
    var timestamp: Long? = null,
    var is_final: Boolean? = null,
    var retry_count: Int? = 0
)

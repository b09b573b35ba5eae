/*
 * Pairs an Android geocoded Address with a raw Location fix; either may be null.
 */
package com.selsalio.user.entity

import android.location.Address
import android.location.Location

data class LocationEntity(
    var address: Address?,
    var location: Location?
)

/*
 * Holds the city list as CityBean items, with hot cities kept as unparsed JSON.
 */
package com.selsalio.user.entity

import com.google.gson.JsonElement

data class GlobalConfigCityEntity(
        var all_city: MutableList<CityBean>?,
        var hotCity: JsonElement?
)

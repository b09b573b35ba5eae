/*
 * Holds payment request fields; Gson maps the JSON key "package" onto pack, since package is a
 * Kotlin keyword.
 */
package com.selsalio.user.entity

import com.google.gson.annotations.SerializedName

data class WePayReq(
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val timestamp: String = "",
    @SerializedName(value = "package") val pack: String = "",
    val noncestr: String = "",
    val sign: String = "",
)

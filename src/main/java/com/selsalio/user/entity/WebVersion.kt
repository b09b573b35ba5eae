/*
 * Holds a channel, an integer version and a zip string, each defaulting to empty or zero.
 */
package com.selsalio.user.entity

data class WebVersion(
    var channel: String = "",
    var version: Int = 0,
    var zip: String = "",
)

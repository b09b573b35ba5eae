/*
 * Holds device identifiers; every field is nullable and defaults to null.
 */
package com.selsalio.user.entity

data class DeviceInfo(
	var uniqueId: String? = null,
	var imei: String? = null,
	var androidId: String? = null,
	var macAddress: String? = null,
	var oaid: String? = null
)

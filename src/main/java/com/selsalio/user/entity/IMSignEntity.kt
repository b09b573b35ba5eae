/*
 * Wraps one nullable sign string, empty when omitted.
 */
package com.selsalio.user.entity

data class IMSignEntity(var sign: String? = "")

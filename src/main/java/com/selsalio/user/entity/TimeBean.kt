/*
 * Holds a time string and a mutable selected flag, unselected by default.
 */
package com.selsalio.user.entity

data class TimeBean(var isSelected: Boolean = false, var timeStr: String = "")

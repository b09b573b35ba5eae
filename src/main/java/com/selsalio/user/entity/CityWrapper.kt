/*
 * Wraps an optional City together with a fromIndex flag that defaults to false.
 */
package com.selsalio.user.entity

data class CityWrapper(var city: City?,var fromIndex:Boolean = false )

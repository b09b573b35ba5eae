/*
 * Holds a longitude and latitude pair. Both stay null until they are set, so callers must handle
 * missing coordinates.
 */
package com.selsalio.user.entity

data class CoordsEntity(var longitude: Double? = null, var latitude: Double? = null)

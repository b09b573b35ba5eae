package com.selsalio.user.api

/**
 * Answer of the physical-location lookup. The app reads none of its fields.
 */
class LocationResult

package com.selsalio.user.api

/**
 * Answer of the physical-location lookup; nothing reads its fields yet.
 */
class LocationResult

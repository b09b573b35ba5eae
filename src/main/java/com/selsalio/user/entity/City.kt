package com.selsalio.user.entity

/**
 * A city of the city picker. The app reads none of its fields.
 */
class City

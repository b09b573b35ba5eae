package com.selsalio.user.entity

/**
 * A city of the city picker; nothing reads its fields yet.
 */
class City

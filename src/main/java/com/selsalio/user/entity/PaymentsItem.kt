package com.selsalio.user.entity

/**
 * One payment of an order. The app reads none of its fields.
 */
class PaymentsItem

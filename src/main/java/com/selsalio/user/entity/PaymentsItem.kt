package com.selsalio.user.entity

/**
 * One payment of an order; nothing reads its fields yet.
 */
class PaymentsItem

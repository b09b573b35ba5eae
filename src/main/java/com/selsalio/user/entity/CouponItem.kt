/*
 * Read-only coupon entry with an amount held as a Long and a title.
 */
package com.selsalio.user.entity

data class CouponItem(val amount:Long,val title:String)

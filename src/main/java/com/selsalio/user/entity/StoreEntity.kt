/*
 * Holds one store's contact, images, names, description, status and count of orders waiting for
 * settlement, and implements Android's Parcelable so it can be written to and rebuilt from a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * CREATOR rebuilds instances from that stream.
 */
package com.selsalio.user.entity

import android.os.Parcel
import android.os.Parcelable

data class StoreEntity(
    val contact_im: String,                // 联系人 IM
    val business_license_image: String,    // 营业执照图片
    val full_name: String,                 // 店铺全名
    val id: Int,                           // 店铺 ID
    val status: Int,                       // 状态
    val wait_account_order_num: Int,       // 待结算订单数量
    val logo_image: String,                // 店铺 LOGO 图片
    val short_name: String,                // 店铺简称
    val description: String                // 店铺描述
) :
    Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them (three strings, three ints,
     * three strings). A null string becomes "" so the non-null properties still get a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contact_im)
        parcel.writeString(business_license_image)
        parcel.writeString(full_name)
        parcel.writeInt(id)
        parcel.writeInt(status)
        parcel.writeInt(wait_account_order_num)
        parcel.writeString(logo_image)
        parcel.writeString(short_name)
        parcel.writeString(description)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Parcel can find it as the required static creator field.
     */
    companion object CREATOR : Parcelable.Creator<StoreEntity> {
        override fun createFromParcel(parcel: Parcel): StoreEntity {
            return StoreEntity(parcel)
        }

        override fun newArray(size: Int): Array<StoreEntity?> {
            return arrayOfNulls(size)
        }
    }
}

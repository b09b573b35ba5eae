/*
 * Parcelable holder of a notice's id and image url, so it can travel in an Intent or Bundle.
 */
package com.selsalio.user.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A notice shown once per user; image_url is preloaded before its dialog opens.
 */
data class Notify(val id: Int = 0, val image_url: String? = null) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes: the int id first, then the nullable
     * string.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image_url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Notify> {
        override fun createFromParcel(parcel: Parcel) = Notify(parcel)
        override fun newArray(size: Int): Array<Notify?> = arrayOfNulls(size)
    }
}

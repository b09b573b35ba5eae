/*
 * Holds three nullable strings and a Double time, and implements Parcelable so instances can be
 * written to and rebuilt from an Android Parcel.
 */
package com.selsalio.user.entity

import android.os.Parcel
import android.os.Parcelable

class LastSayHi(
    val created_on_f: String?,
    val subTitle: String?,
    val time: Double,
    val title: String?
) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString()
    ) {
    }

    /**
     * Order must match the constructor's reads: string, string, double, string; otherwise later
     * fields shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_on_f)
        parcel.writeString(subTitle)
        parcel.writeDouble(time)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<LastSayHi> {
        override fun createFromParcel(parcel: Parcel): LastSayHi {
            return LastSayHi(parcel)
        }

        override fun newArray(size: Int): Array<LastSayHi?> {
            return arrayOfNulls(size)
        }
    }

}

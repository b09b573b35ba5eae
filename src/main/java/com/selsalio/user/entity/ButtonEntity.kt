/*
 * Carries a button's action URL, browser flag, text and type, and makes it Parcelable so it can be
 * passed through Android intents and bundles. The Parcel constructor must read the fields in the
 * same order that writeToParcel writes them.
 */
package com.selsalio.user.entity

import android.os.Parcel
import android.os.Parcelable

data class ButtonEntity(var action_url: String? = null,
                   var open_in_browser: Boolean? = false,
                   var text: String? = null,
                   var type: String? = null ) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action_url)
        // writeValue is used instead of a plain boolean write so that a null flag survives the
        // round trip.
        parcel.writeValue(open_in_browser)
        parcel.writeString(text)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonEntity> {

        override fun createFromParcel(parcel: Parcel): ButtonEntity {
            return ButtonEntity(parcel)
        }

        override fun newArray(size: Int): Array<ButtonEntity?> {
            return arrayOfNulls(size)
        }
    }



}

/*
 * Carries one person's rating scores and can be passed between Android components as a Parcelable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, and to_user
 * is left out of the parcel. parseScore turns the four category scores into a list for display.
 */
package com.selsalio.user.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement

data class EstimateEntity(
    var body_score: Float = 0f,
    var face_score: Float = 0f,
    var humour_score: Float = 0f,
    var patient_score: Float = 0f,
    var total: Int = 0,
    var avg_score: Float = 0f,
    var updated_on: String = "",
    var to_user: JsonElement? = null
):Parcelable{
    // to_user is not parcelled and stays null after unparcelling
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readString()!!
    ) {
    }

    /**
     * Builds four labelled entries in a fixed order (body, face, patient, humour), which differs
     * from the parcel order; total and avg_score are not included.
     */
    fun parseScore() :List<EstimateItemEntity>{
        val list = arrayListOf<EstimateItemEntity>()
        list.add(EstimateItemEntity("身材", body_score))
        list.add(EstimateItemEntity("颜值", face_score))
        list.add(EstimateItemEntity("耐心", patient_score))
        list.add(EstimateItemEntity("有趣", humour_score))
        return list
    }

    /**
     * Writes seven values, and the Parcel constructor must read them back in this same order. A
     * new field has to be added at the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(body_score)
        parcel.writeFloat(face_score)
        parcel.writeFloat(humour_score)
        parcel.writeFloat(patient_score)
        parcel.writeInt(total)
        parcel.writeFloat(avg_score)
        parcel.writeString(updated_on)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when it rebuilds instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<EstimateEntity> {
        override fun createFromParcel(parcel: Parcel): EstimateEntity {
            return EstimateEntity(parcel)
        }

        override fun newArray(size: Int): Array<EstimateEntity?> {
            return arrayOfNulls(size)
        }
    }
}

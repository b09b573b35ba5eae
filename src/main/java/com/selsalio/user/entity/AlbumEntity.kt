/*
 * Album item that derives private, video and image flags from url_type and can be written to and
 * rebuilt from a Parcel. Two items count as equal when their ids match.
 */
package com.selsalio.user.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 相册实体
 *
 * @param cover_img :String 封面
 * @param id :Long 相册id
 * @param left_tip :String 左上角提示
 * @param url :String 文件url
 * @param url_type :Int 文件类型
 * @param state :Int 状态
 */
data class AlbumEntity(
    var cover_img: String = "",
    val id: Long = 0L,
    val left_tip: String? = "",
    val url: String = "",
    var url_type: Int = 0,
    var state: Int = 0
) : Parcelable {

    /**
     * url_type 5 counts as both private and video, and 2 as both private and image; values other
     * than 0, 2, 3 and 5 make all three flags false.
     */
    val isPrivate get() = url_type == 2 || url_type == 5

    val isVideo get() = url_type == 3 || url_type == 5

    val isImage get() = url_type == 0 || url_type == 2

    /**
     * Fields are read in the order writeToParcel writes them; a null string, left_tip included,
     * comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(cover_img)
        writeLong(id)
        writeString(left_tip)
        writeString(url)
        writeInt(url_type)
        writeInt(state)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AlbumEntity> {
        override fun createFromParcel(parcel: Parcel): AlbumEntity {
            return AlbumEntity(parcel)
        }

        override fun newArray(size: Int): Array<AlbumEntity?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Only id is compared, so two items with the same id but a different url or state are equal;
     * hashCode uses id to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AlbumEntity

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }


}

/*
 * Models one user profile as it arrives through Gson, travels between Android components as a
 * Parcel, and appears as an item in a multi-type list adapter. The companion object is both the
 * Parcelable creator and the holder of the current user. Assigning its instance persists that
 * entity through SharedPrefs, self() rebuilds a partial entity from the stored values, and
 * logout() resets both. writeToParcel and the Parcel constructor walk the fields in one fixed
 * order, so the two must change together, and equals, hashCode and toString are written out by
 * hand over every constructor field.
 */
package com.selsalio.user.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.JsonAdapter
import com.selsalio.user.store.SharedPrefs

/**
 * Every property has a default, so Gson or a caller can build an entity with only some fields set,
 * and the gender default of 1 equals GENDER_MALE. The id is read through UserIdJsonAdapter instead
 * of Gson's default handling for that field.
 */
data class UserEntity constructor(
    @JsonAdapter(UserIdJsonAdapter::class)
    val id: String = "",
    var avatar_url: String = "",
    var earliest_appointment: String = "",
    var username: String = "",
    var gender: Int = 1,
    var gender_f: String = "",
    var birthday: String? = "",
    var birthday_f: String? = "",
    val last_seen_on: String? = "",
    val last_seen_on_f: String? = "",
    val last_timestamp: Long = 0,
    val age: Int = 0,
    var height: Int = 0,
    var weight: Int = 0,
    var job: String? = "教师",
    val city_name: String? = "",
    val city_f: String? = "",

    val city: String? = "",
    val province: String = "",
    val like_number: Int = 0,
    val received_like_number: Int = 0,
    val diamond: Int = 0,
    val dst: Double = 1.0,
    val dstF: String? = "",
    val distance_tag: String? = "",
    val cert_level: Int = 0,
    var vip_level: Int = 0,
    val tags: List<String> = ArrayList(),
    val phone_number: String = "",
    var desc: String? = "",
    val images: List<String> = emptyList(),
    val videos: List<String> = emptyList(),
    var album: List<AlbumEntity> = emptyList(),
    var my_album: List<AlbumEntity> = emptyList(),
    val hidden_wx: String? = "",
    var wx: String? = "",
    val received_estimate: EstimateEntity? = EstimateEntity(),
    val relationship: Int = 0,
    val status: Int = 0,
    val is_favorite: Boolean = false,
    val vip_expire_time: String? = "",
    val is_hidden: Boolean = false,
    val is_protect: Boolean = false,
    val is_contact_block: Boolean = false,
    val is_invisible: Boolean = false,
    val is_sms_notify: Boolean = false,
    val estimate_status: Int = 0,
    val has_video_album: Int = 0,
    val album_number: Int = 0,
    val taxi_free_policy: Int = 0,
    val is_king: Int = 0,
    val is_new: Int = 0,
    val is_rocket: Int = 0,
    val is_hot: Int = 0,
    val distance: Double = 0.0,
    val average_score: Double = 0.0,
    var store: StoreEntity? = null,
    var notify: Notify? = null
) : Parcelable , MultiItemEntity {
    // Named CREATOR so the Android Parcelable machinery finds it as the static creator field. It
    // also carries the gender codes and the process-wide current user.
    companion object CREATOR : Parcelable.Creator<UserEntity> {
        /**
         * These codes are what isFemale, isMale, defaultHeight and defaultWeight compare gender
         * against.
         */
        const val GENDER_FEMALE = 2
        const val GENDER_MALE = 1

        /**
         * Shared current-user entity, which starts as an all-default entity rather than being
         * loaded from SharedPrefs. Edits to its var properties bypass the setter, so they are not
         * stored until the instance is reassigned.
         */
        var instance: UserEntity = UserEntity()
            set(value) {
                field = value
                // Runs on every assignment, including logout's reset to an empty entity. The
                // in-memory field is updated before the value is handed to SharedPrefs.
                SharedPrefs.instance.apply(value)
            }

        @JvmStatic
        fun isLogin(): Boolean {
            // Login state is judged only by a non-empty stored session key, not by instance. It
            // can therefore be true after a restart while instance still holds the default entity.
            return SharedPrefs.instance.sessionKey.isNotEmpty()
        }

        /**
         * Builds a fresh entity from the values SharedPrefs holds. Anything it does not hold, such
         * as desc, album, wx, store or notify, keeps its constructor default. Tags are copied into
         * a new mutable list, and instance is neither read nor changed.
         */
        @JvmStatic
        fun self(): UserEntity {
            return UserEntity(
                id = SharedPrefs.instance.id,
                avatar_url = SharedPrefs.instance.avatar,
                username = SharedPrefs.instance.userName,
                gender = SharedPrefs.instance.gender,
                birthday = SharedPrefs.instance.birthday,
                last_seen_on = SharedPrefs.instance.lastSeenOn,
                like_number = SharedPrefs.instance.likeNum,
                received_like_number = SharedPrefs.instance.followNum,
                job = SharedPrefs.instance.job,
                city = SharedPrefs.instance.city,
                city_name = SharedPrefs.instance.cityName,
                province = SharedPrefs.instance.province,
                vip_level = SharedPrefs.instance.vipLevel,
                cert_level = SharedPrefs.instance.certLevel,
                tags = SharedPrefs.instance.tags.toMutableList(),
                phone_number = SharedPrefs.instance.phoneNum,
                height = SharedPrefs.instance.height,
                weight = SharedPrefs.instance.weight,
                diamond = SharedPrefs.instance.diamond,
                is_hidden = SharedPrefs.instance.isHidden,
                is_protect = SharedPrefs.instance.isProtect,
                is_contact_block = SharedPrefs.instance.isContactBlock,
                is_invisible = SharedPrefs.instance.isInvisible,
                is_sms_notify = SharedPrefs.instance.isSMSNotify
            )
        }

        /**
         * The order matters. Assigning instance first makes the setter call SharedPrefs.apply with
         * an all-default entity, so removeLoginInfo is the last write here. Swapping the two lines
         * would let the setter's apply run after the removal.
         */
        fun logout() {
            instance = UserEntity()
            SharedPrefs.instance.removeLoginInfo()
        }

        /**
         * Delegates to the secondary constructor, which consumes the parcel in the order
         * writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        /**
         * Used by Android to size arrays of parcelled entities; every slot starts as null.
         */
        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }

    // Reads the fields in constructor order; missing strings become ""
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!!.toMutableList(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList()!!.toMutableList(),
        parcel.createStringArrayList()!!.toMutableList(),
        parcel.createTypedArrayList(AlbumEntity.CREATOR)!!.toList(),
        parcel.createTypedArrayList(AlbumEntity.CREATOR)!!.toList(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(EstimateEntity::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readParcelable(StoreEntity::class.java.classLoader),
        parcel.readParcelable(Notify::class.java.classLoader)
    )

    // Returns id unchanged.
    fun userId(): String = id

    // Prefers distance_tag when it has text, otherwise falls back to dstF, and to "" when dstF is
    // null. Although declared nullable, it never returns null. For example, distance_tag "" with
    // dstF "1.2km" gives "1.2km", while a non-empty distance_tag wins whatever dstF holds.
    fun getDistance_2(): String? {
        return if (distance_tag.isNullOrEmpty()) {
            dstF ?: ""
        } else {
            distance_tag
        }
    }

    // Compares against the id stored in SharedPrefs, not the companion instance, so it follows
    // whichever id was last persisted.
    fun isSelf(): Boolean {
        return id == SharedPrefs.instance.id
    }

    // Any positive vip_level counts as VIP; 0 and negative values do not.
    fun isVip(): Boolean {
        return vip_level > 0
    }

    fun getHidden(): Boolean = is_hidden

    // Only cert_level 2 counts as certified; 0, 1 and every other value return false.
    fun isCert(): Boolean {
        return cert_level == 2
    }

    // Gender values other than 1 or 2 make both isFemale and isMale return false.
    fun isFemale(): Boolean {
        return gender == GENDER_FEMALE
    }

    fun isMale(): Boolean {
        return gender == GENDER_MALE
    }

    // Cuts a date-time down to its date by treating a space like the "T" separator. For example,
    // "1990-05-01 08:30:00" becomes "1990-05-01T08:30:00" and then "1990-05-01". A null birthday
    // becomes "T", which splits into two empty strings, so the result is "". A value with neither
    // a space nor a T comes back whole.
    fun standardBirthday(): String {
        return (birthday ?: "T").replace(" ", "T").split("T")[0]
    }

    // Substitutes a starting value only when height is 0: 160 for GENDER_FEMALE and 170 for every
    // other gender code, including unknown ones. A set height such as 182 is returned as is.
    fun defaultHeight(): Int {
        return if (height == 0) (if (gender == GENDER_FEMALE) 160 else 170) else height
    }

    // Null and empty jobs both yield the fixed placeholder text. The non-null assertion is reached
    // only after isNullOrEmpty has ruled out null.
    fun defaultJob(): String {
        return if (job.isNullOrEmpty()) "选择职业" else job!!
    }

    // Same rule as defaultHeight, with 45 for GENDER_FEMALE and 60 otherwise, applied only when
    // weight is 0.
    fun defaultWeight(): Int {
        return if (weight == 0) (if (gender == GENDER_FEMALE) 45 else 60) else weight
    }

    // Zero means unset here, so 0 gives "" while 175 gives "175". getNonNullWeight follows the
    // same rule for weight.
    fun getNonNullHeight(): String {
        return if (height == 0) "" else height.toString()
    }

    fun getNonNullWeight(): String {
        return if (weight == 0) "" else weight.toString()
    }

    fun getNonNullJob(): String {
        return if (job == null) "" else job!!
    }

    // Reads city_f, not city or city_name. Null becomes "", while an empty string passes through
    // unchanged.
    fun getNonNullCity(): String {
        return if (city_f == null) "" else city_f!!
    }

    fun getNonNullDesc(): String {
        return if (desc == null) "" else desc!!
    }

    // The list item type comes from the companion instance's gender, not from this entity's own
    // gender. Every entity therefore reports the same type, and that type changes whenever
    // instance is reassigned.
    override val itemType: Int get() {
        return instance.gender
    }

    // Writes every field in constructor order, one Parcel call per field. The Parcel constructor
    // must read the same types in the same sequence, so adding, removing or reordering a field
    // here without the matching change there shifts every later read. Booleans go out as one byte
    // each: 1 for true, 0 for false.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(avatar_url)
        dest.writeString(earliest_appointment)
        dest.writeString(username)
        dest.writeInt(gender)
        dest.writeString(gender_f)
        dest.writeString(birthday)
        dest.writeString(birthday_f)
        dest.writeString(last_seen_on)
        dest.writeString(last_seen_on_f)
        dest.writeLong(last_timestamp)
        dest.writeInt(age)
        dest.writeInt(height)
        dest.writeInt(weight)
        dest.writeString(job)
        dest.writeString(city_name)
        dest.writeString(city_f)
        dest.writeString(city)
        dest.writeString(province)
        dest.writeInt(like_number)
        dest.writeInt(received_like_number)
        dest.writeInt(diamond)
        dest.writeDouble(dst)
        dest.writeString(dstF)
        dest.writeString(distance_tag)
        dest.writeInt(cert_level)
        dest.writeInt(vip_level)
        dest.writeStringList(tags)
        dest.writeString(phone_number)
        dest.writeString(desc)
        dest.writeStringList(images)
        dest.writeStringList(videos)
        dest.writeTypedList(album)
        dest.writeTypedList(my_album)
        // Only hidden_wx and wx are coerced to "" before writing. Other nullable strings are
        // written as null and only turn into "" when the Parcel constructor reads them back.
        dest.writeString(hidden_wx ?: "")
        dest.writeString(wx ?: "")
        // Nested objects are written through their own Parcelable code with flags 0. A null
        // received_estimate, store or notify is written as null and comes back as null from
        // readParcelable.
        dest.writeParcelable(received_estimate, 0)
        dest.writeInt(relationship)
        dest.writeInt(status)
        dest.writeByte(if (is_favorite) 1 else 0)
        dest.writeString(vip_expire_time)
        dest.writeByte(if (is_hidden) 1 else 0)
        dest.writeByte(if (is_protect) 1 else 0)
        dest.writeByte(if (is_contact_block) 1 else 0)
        dest.writeByte(if (is_invisible) 1 else 0)
        dest.writeByte(if (is_sms_notify) 1 else 0)
        dest.writeInt(estimate_status)
        dest.writeInt(has_video_album)
        dest.writeInt(album_number)
        dest.writeInt(taxi_free_policy)
        dest.writeInt(is_king)
        dest.writeInt(is_new)
        dest.writeInt(is_rocket)
        dest.writeInt(is_hot)
        dest.writeDouble(distance)
        dest.writeDouble(average_score)
        dest.writeParcelable(store, 0)
        dest.writeParcelable(notify, 0)
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Compares all constructor properties one by one and returns false at the first difference.
    // Lists compare by content, and nested entities rely on their own equals. Any field added here
    // must also be folded into hashCode so that equal entities keep equal hashes.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserEntity) return false
        if (id != other.id) return false
        if (avatar_url != other.avatar_url) return false
        if (earliest_appointment != other.earliest_appointment) return false
        if (username != other.username) return false
        if (gender != other.gender) return false
        if (gender_f != other.gender_f) return false
        if (birthday != other.birthday) return false
        if (birthday_f != other.birthday_f) return false
        if (last_seen_on != other.last_seen_on) return false
        if (last_seen_on_f != other.last_seen_on_f) return false
        if (last_timestamp != other.last_timestamp) return false
        if (age != other.age) return false
        if (height != other.height) return false
        if (weight != other.weight) return false
        if (job != other.job) return false
        if (city_name != other.city_name) return false
        if (city_f != other.city_f) return false
        if (city != other.city) return false
        if (province != other.province) return false
        if (like_number != other.like_number) return false
        if (received_like_number != other.received_like_number) return false
        if (diamond != other.diamond) return false
        // Doubles are compared through equals rather than ==, in step with the Double hashCode
        // used for the same fields in hashCode.
        if (!dst.equals(other.dst)) return false
        if (dstF != other.dstF) return false
        if (distance_tag != other.distance_tag) return false
        if (cert_level != other.cert_level) return false
        if (vip_level != other.vip_level) return false
        if (tags != other.tags) return false
        if (phone_number != other.phone_number) return false
        if (desc != other.desc) return false
        if (images != other.images) return false
        if (videos != other.videos) return false
        if (album != other.album) return false
        if (my_album != other.my_album) return false
        if (hidden_wx != other.hidden_wx) return false
        if (wx != other.wx) return false
        if (received_estimate != other.received_estimate) return false
        if (relationship != other.relationship) return false
        if (status != other.status) return false
        if (is_favorite != other.is_favorite) return false
        if (vip_expire_time != other.vip_expire_time) return false
        if (is_hidden != other.is_hidden) return false
        if (is_protect != other.is_protect) return false
        if (is_contact_block != other.is_contact_block) return false
        if (is_invisible != other.is_invisible) return false
        if (is_sms_notify != other.is_sms_notify) return false
        if (estimate_status != other.estimate_status) return false
        if (has_video_album != other.has_video_album) return false
        if (album_number != other.album_number) return false
        if (taxi_free_policy != other.taxi_free_policy) return false
        if (is_king != other.is_king) return false
        if (is_new != other.is_new) return false
        if (is_rocket != other.is_rocket) return false
        if (is_hot != other.is_hot) return false
        if (!distance.equals(other.distance)) return false
        if (!average_score.equals(other.average_score)) return false
        if (store != other.store) return false
        if (notify != other.notify) return false
        return true
    }

    // Folds each field into a running value with the usual multiplier of 31, in the same field
    // order as equals. Int overflow simply wraps, which keeps the result valid. For example, after
    // two steps result is 31 times id.hashCode() plus avatar_url.hashCode().
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + avatar_url.hashCode()
        result = 31 * result + earliest_appointment.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + gender_f.hashCode()
        // Null fields contribute 0, so a null birthday and a null birthday_f add nothing beyond
        // the multiplication.
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (birthday_f?.hashCode() ?: 0)
        result = 31 * result + (last_seen_on?.hashCode() ?: 0)
        result = 31 * result + (last_seen_on_f?.hashCode() ?: 0)
        result = 31 * result + last_timestamp.hashCode()
        result = 31 * result + age.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + (job?.hashCode() ?: 0)
        result = 31 * result + (city_name?.hashCode() ?: 0)
        result = 31 * result + (city_f?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + province.hashCode()
        result = 31 * result + like_number.hashCode()
        result = 31 * result + received_like_number.hashCode()
        result = 31 * result + diamond.hashCode()
        result = 31 * result + dst.hashCode()
        result = 31 * result + (dstF?.hashCode() ?: 0)
        result = 31 * result + (distance_tag?.hashCode() ?: 0)
        result = 31 * result + cert_level.hashCode()
        result = 31 * result + vip_level.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + phone_number.hashCode()
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        result = 31 * result + videos.hashCode()
        result = 31 * result + album.hashCode()
        result = 31 * result + my_album.hashCode()
        result = 31 * result + (hidden_wx?.hashCode() ?: 0)
        result = 31 * result + (wx?.hashCode() ?: 0)
        result = 31 * result + (received_estimate?.hashCode() ?: 0)
        result = 31 * result + relationship.hashCode()
        result = 31 * result + status.hashCode()
        // Booleans contribute 1 for true and 0 for false instead of calling hashCode.
        result = 31 * result + (if (is_favorite) 1 else 0)
        result = 31 * result + (vip_expire_time?.hashCode() ?: 0)
        result = 31 * result + (if (is_hidden) 1 else 0)
        result = 31 * result + (if (is_protect) 1 else 0)
        result = 31 * result + (if (is_contact_block) 1 else 0)
        result = 31 * result + (if (is_invisible) 1 else 0)
        result = 31 * result + (if (is_sms_notify) 1 else 0)
        result = 31 * result + estimate_status.hashCode()
        result = 31 * result + has_video_album.hashCode()
        result = 31 * result + album_number.hashCode()
        result = 31 * result + taxi_free_policy.hashCode()
        result = 31 * result + is_king.hashCode()
        result = 31 * result + is_new.hashCode()
        result = 31 * result + is_rocket.hashCode()
        result = 31 * result + is_hot.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + average_score.hashCode()
        result = 31 * result + (store?.hashCode() ?: 0)
        result = 31 * result + (notify?.hashCode() ?: 0)
        return result
    }

    // Lists every constructor field by name and value in declaration order. Nested lists and
    // entities appear through their own toString.
    override fun toString(): String {
        return "UserEntity(id=$id, avatar_url=$avatar_url, earliest_appointment=$earliest_appointment, username=$username, gender=$gender, gender_f=$gender_f, birthday=$birthday, birthday_f=$birthday_f, last_seen_on=$last_seen_on, last_seen_on_f=$last_seen_on_f, last_timestamp=$last_timestamp, age=$age, height=$height, weight=$weight, job=$job, city_name=$city_name, city_f=$city_f, city=$city, province=$province, like_number=$like_number, received_like_number=$received_like_number, diamond=$diamond, dst=$dst, dstF=$dstF, distance_tag=$distance_tag, cert_level=$cert_level, vip_level=$vip_level, tags=$tags, phone_number=$phone_number, desc=$desc, images=$images, videos=$videos, album=$album, my_album=$my_album, hidden_wx=$hidden_wx, wx=$wx, received_estimate=$received_estimate, relationship=$relationship, status=$status, is_favorite=$is_favorite, vip_expire_time=$vip_expire_time, is_hidden=$is_hidden, is_protect=$is_protect, is_contact_block=$is_contact_block, is_invisible=$is_invisible, is_sms_notify=$is_sms_notify, estimate_status=$estimate_status, has_video_album=$has_video_album, album_number=$album_number, taxi_free_policy=$taxi_free_policy, is_king=$is_king, is_new=$is_new, is_rocket=$is_rocket, is_hot=$is_hot, distance=$distance, average_score=$average_score, store=$store, notify=$notify)"
    }


}

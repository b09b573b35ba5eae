/*
 * Persists the signed-in user's profile, app configuration flags and per-day popup bookkeeping in
 * one private SharedPreferences file, which the companion object opens the first time it is
 * initialised. Each persisted property reads its key on every access and falls back to a fixed
 * default when the key is absent. Each setter opens an editor for that one key, and most of them
 * save with apply(), so the in-memory value changes at once and the disk write happens later. The
 * two apply overloads write many keys through a single editor, while remove, removeLoginInfo and
 * clear delete keys, the first two with a synchronous commit(). The file is opened from
 * XQuApplication.application, so that object must be ready before this class is first touched.
 */
package com.selsalio.user.store

import android.content.Context
import android.content.SharedPreferences
import com.selsalio.user.XQuApplication
import com.selsalio.user.entity.UserEntity

/**
 * The constructor is private, so callers go through instance. All state lives in the preferences
 * file, so any code that reads singleton directly sees the same values.
 */
class SharedPrefs private constructor() {

    companion object {
        /**
         * The file is opened once, in private mode, when the companion is initialised. Because
         * this is a var and every getter and setter reads it at call time, assigning another
         * SharedPreferences here redirects all later reads and writes.
         */
        var singleton: SharedPreferences = XQuApplication.application.getSharedPreferences("mask", Context.MODE_PRIVATE)
        /**
         * instance is built eagerly during companion initialisation, after singleton above. The
         * order matters because the constructor runs the vip initializer, which reads vipLevel
         * from singleton; if these two lines were swapped, that read would hit a field that is not
         * yet set.
         */
        val instance: SharedPrefs = SharedPrefs()

        /**
         * The constants below are the literal key names in the file. Renaming a value orphans
         * whatever was saved under the old name, and the matching getter then falls back to its
         * default.
         */
        const val UUID = "uuid_version2"
        const val WEB_URL = "web_url"
        const val WEB_VERSION = "web_version"
        const val WEB_APP_VERSION = "web_app_version"
        const val SHARETRACEUID = "sharetraceuid"
        const val SHOWED_YOUNG = "showed_young"
        const val SHOW_MOMENT = "show_moment"
        const val HIDDEN_INDEX = "hidden_index"
        const val CHAT_WARNING = "chat_warning"
        const val HELPER_TIP = "helper_tip"
        const val HELPER_ACCOUNT = "helper_account"
        const val WHITE_ADMIN_LIST = "white_admin_list"
        const val NOTIFY_LIST = "notify_list"

        const val ALLOW_PROTOCOL = "allow_protocol" //协议

        const val APP_IN_REVIEW = "app_in_review" //是否提审
        const val MOMENT_NEARBY_FIRST = "moment_nearby_first" //默认展示同城

        const val PRIVACY_VIP_ONLY = "privacy_vip_only" //隐私设置是否是VIP专享
        const val SHOW_ALL_MESSAGE = "showAllMessage"

        const val SHOW_IM_READ = "show_im_read" //IM是否显示已读,未读状态
        const val INVISIBLE_VIP_ONLY = "invisible_vip_only" //设置隐身是否是VIP专享
        const val CAN_MSG_WITHDRAW = "can_msg_withdraw" //个人是否具备消息撤回
        const val AVATAR_REQUIRE = "avatar_require" //上传头像是否强制先审核通过

        const val HELP_QR_TIP = "helpQrTip" //需要设置微信二维码时的提示
        const val HELP_QR_ALERT_TIP = "helpQrAlertTip" //需要设置微信二维码时的弹框提示
        const val HELP_QR = "helpQr" //系统可设置的微信二维码
        const val SHOW_WOMAN_LIST = "show_woman_list" //发现页是否显示女生榜
        const val SHOW_IM_LOCATION = "show_im_location"

        const val SHOW_INVISIBLE_BTN = "showInvisibleBtn" //显示隐身度数按钮
        const val INVISIBLE_BTN_TIP = "invisibleBtnTip" //隐身度数按钮文案

        const val FIRST_OPEN = "first_open_1.1.2"

        const val GESTURE_PWD = "gesturePwd"
        const val GESTURE_PWD_YOUNG = "gesturePwdYoung"
        const val SESSION_KEY = "session_key"
        const val AVATAR = "avatar_url"
        const val USER_NAME = "username"
        const val ID = "id"
        const val BIRTHDAY = "birthday"
        const val MY_ALBUM = "my_album"
        const val CITY = "city"
        const val CITY_NAME = "city_name"
        const val PROVINCE = "province"
        const val GENDER = "gender"
        const val DESC = "desc"
        const val DIAMOND = "diamond"
        const val VIP_LEVEL = "vip_level"//int
        const val VIP_EXPIRE_TIME = "vip_expire_time"
        const val CERT_LEVEL = "certLevel"
        const val WEIGHT = "weight"
        const val HEIGHT = "height"
        const val RECEIVED_LIKE_NUMBER = "received_like_number"
        const val LIKE_NUMBER = "like_number"
        const val PHONE_NUMBER = "phone_number"
        const val LAST_SEEN_ON = "last_seen_on"
        const val IM_SIGN = "im_sign"
        const val TAGS = "tags"
        const val IS_HIDDEN = "is_hidden"
        const val IS_PROTECT = "is_protect"
        const val IS_SMS_NOTIFY = "is_sms_notify"//接收短信通知
        const val REFUSE = "refuse"
        const val DINGXIANG = "dingxiang"

        const val GETUI_CID = "getui_cid"
        const val RELATIONSHIP = "relationship"
        const val WX = "wx"
        const val HIDDEN_FIRE_PIC = "hidden_fire_pic"
        const val IS_HOTFIX_NEED = "is_hotfix_need"
        const val HIDDEN_WX = "hidden_wx"
        const val REFUSE_CONTACT = "refuse_contact"
        const val IS_INVISIBLE = "is_invisible"
        const val IS_CONTACT_BLOCK = "is_contact_block"
        const val STATUS = "status"
        const val JOB = "job"

        const val TODAY_DATE = "today_date"//省级弹窗栏
        const val TODAY_DATE_UPGRADE = "today_date_upgrade"//升级弹窗栏
        const val TODAY_DATE_DIALOG = "today_date_dialog"//全局弹窗栏
        const val TODAY_DATE_SYNC_CONTACT = "today_date_sync_contact"//同步通讯录弹窗栏

        // 记录弹出的日期
        const val LAST_POPUP_DATE_KEY = "last_popup_date_key"

        // 当前弹出的次数
        const val POPUP_COUNT_KEY = "popup_count_key"


    }

    /**
     * String getters pass "" as the default, so a missing key reads as empty. The !! throws only
     * if getString yields null, and a key holding another type makes getString throw
     * ClassCastException.
     */
    var uuid: String
        get() = singleton.getString(UUID, "")!!
        set(value) = singleton.edit().putString(UUID, value).apply()

    var webUrl: String
        get() = singleton.getString(WEB_URL, "")!!
        set(value) = singleton.edit().putString(WEB_URL, value).apply()

    /**
     * -1 is returned until a value is stored, so callers can tell a value that was never set from
     * a stored 0. webAppVersion below uses the same default.
     */
    var webVersion: Int
        get() = singleton.getInt(WEB_VERSION, -1)
        set(value) = singleton.edit().putInt(WEB_VERSION, value).apply()

    var webAppVersion: Int
        get() = singleton.getInt(WEB_APP_VERSION, -1)
        set(value) = singleton.edit().putInt(WEB_APP_VERSION, value).apply()

    var shareTraceUid: String
        get() = singleton.getString(SHARETRACEUID, "")!!
        set(value) = singleton.edit().putString(SHARETRACEUID, value).apply()

    var showedYoung:Boolean
        get() = singleton.getBoolean(SHOWED_YOUNG, false)
        set(value) = singleton.edit().putBoolean(SHOWED_YOUNG, value).apply()

    /**
     * Defaults to true, so this reads true on a fresh or cleared file until false is saved.
     */
    var showMoment:Boolean
        get() = singleton.getBoolean(SHOW_MOMENT, true)
        set(value) = singleton.edit().putBoolean(SHOW_MOMENT, value).apply()

    var hiddenIndex:Boolean
        get() = singleton.getBoolean(HIDDEN_INDEX, false)
        set(value) = singleton.edit().putBoolean(HIDDEN_INDEX, value).apply()

    var chatWarning:String
        get() = singleton.getString(CHAT_WARNING, "")!!
        set(value) = singleton.edit().putString(CHAT_WARNING, value).apply()

    var helperTip:String
        get() = singleton.getString(HELPER_TIP, "")!!
        set(value) = singleton.edit().putString(HELPER_TIP, value).apply()

    var helperAccount:String
        get() = singleton.getString(HELPER_ACCOUNT, "")!!
        set(value) = singleton.edit().putString(HELPER_ACCOUNT, value).apply()

    var whiteAdminList:String
        get() = singleton.getString(WHITE_ADMIN_LIST, "")!!
        set(value) = singleton.edit().putString(WHITE_ADMIN_LIST, value).apply()

    var notifyList:String
        get() = singleton.getString(NOTIFY_LIST, "")!!
        set(value) = singleton.edit().putString(NOTIFY_LIST, value).apply()

    var allowProtocol:Boolean
        get() = singleton.getBoolean(ALLOW_PROTOCOL, false)
        set(value) = singleton.edit().putBoolean(ALLOW_PROTOCOL, value).apply()

    var show_im_read:Boolean
        get() = singleton.getBoolean(SHOW_IM_READ, false)
        set(value) = singleton.edit().putBoolean(SHOW_IM_READ, value).apply()

    /**
     * Unlike most flags here this defaults to true when unset. A missing key and a clear() both
     * make it read true again.
     */
    var app_in_review:Boolean
        get() = singleton.getBoolean(APP_IN_REVIEW, true)
        set(value) = singleton.edit().putBoolean(APP_IN_REVIEW, value).apply()

    var moment_nearby_first:Boolean
        get() = singleton.getBoolean(MOMENT_NEARBY_FIRST, false)
        set(value) = singleton.edit().putBoolean(MOMENT_NEARBY_FIRST, value).apply()

    var privacy_vip_only:Boolean
        get() = singleton.getBoolean(PRIVACY_VIP_ONLY, false)
        set(value) = singleton.edit().putBoolean(PRIVACY_VIP_ONLY, value).apply()

    var showAllMessage:Boolean
        get() = singleton.getBoolean(SHOW_ALL_MESSAGE, false)
        set(value) = singleton.edit().putBoolean(SHOW_ALL_MESSAGE, value).apply()

    var invisible_vip_only:Boolean
        get() = singleton.getBoolean(INVISIBLE_VIP_ONLY, false)
        set(value) = singleton.edit().putBoolean(INVISIBLE_VIP_ONLY, value).apply()

    var can_msg_withdraw:Boolean
        get() = singleton.getBoolean(CAN_MSG_WITHDRAW, false)
        set(value) = singleton.edit().putBoolean(CAN_MSG_WITHDRAW, value).apply()

    var avatar_require:Boolean
        get() = singleton.getBoolean(AVATAR_REQUIRE, false)
        set(value) = singleton.edit().putBoolean(AVATAR_REQUIRE, value).apply()

    /**
     * This property is nullable. Per the SharedPreferences editor contract, setting null is the
     * same as removing the key, after which the getter returns "" rather than null.
     */
    var helpQrTip:String?
        get() = singleton.getString(HELP_QR_TIP, "")
        set(value) = singleton.edit().putString(HELP_QR_TIP, value).apply()

    var helpQrAlertTip:String?
        get() = singleton.getString(HELP_QR_ALERT_TIP, "")
        set(value) = singleton.edit().putString(HELP_QR_ALERT_TIP, value).apply()

    var helpQr:String?
        get() = singleton.getString(HELP_QR, "")
        set(value) = singleton.edit().putString(HELP_QR, value).apply()

    var show_woman_list:Boolean
        get() = singleton.getBoolean(SHOW_WOMAN_LIST, false)
        set(value) = singleton.edit().putBoolean(SHOW_WOMAN_LIST, value).apply()

    var show_im_location:Boolean
        get() = singleton.getBoolean(SHOW_IM_LOCATION, false)
        set(value) = singleton.edit().putBoolean(SHOW_IM_LOCATION, value).apply()

    var show_invisible_btn:Boolean
        get() = singleton.getBoolean(SHOW_INVISIBLE_BTN, false)
        set(value) = singleton.edit().putBoolean(SHOW_INVISIBLE_BTN, value).apply()

    var invisible_btn_tip:String
        get() = singleton.getString(INVISIBLE_BTN_TIP, "")!!
        set(value) = singleton.edit().putString(INVISIBLE_BTN_TIP, value).apply()

    var gesture_pwd:String
        get() = singleton.getString(GESTURE_PWD, "")!!
        set(value) = singleton.edit().putString(GESTURE_PWD, value).apply()

    var gesture_pwd_young:String
        get() = singleton.getString(GESTURE_PWD_YOUNG, "")!!
        set(value) = singleton.edit().putString(GESTURE_PWD_YOUNG, value).apply()

    /**
     * Defaults to true. clear() resets it to true, while removeLoginInfo leaves it untouched
     * because FIRST_OPEN is not in loginKeys.
     */
    var firstOpen: Boolean
        get() = singleton.getBoolean(FIRST_OPEN, true)
        set(value) = singleton.edit().putBoolean(FIRST_OPEN, value).apply()

    var sessionKey: String
        get() = singleton.getString(SESSION_KEY, "")!!
        set(sessionKey) {
            // Unlike the other setters this one uses commit(), which writes to disk before
            // returning and so blocks the calling thread. Its boolean result is ignored.
            singleton.edit().putString(SESSION_KEY, sessionKey).commit()
        }

    var id: String
        get() = singleton.getString(ID, "")!!
        set(id) = singleton.edit().putString(ID, id).apply()

    var userName: String
        get() = singleton.getString(USER_NAME, "")!!
        set(name) = singleton.edit().putString(USER_NAME, name).apply()

    var birthday: String
        get() = singleton.getString(BIRTHDAY, "")!!
        set(value) = singleton.edit().putString(BIRTHDAY, value).apply()

    var avatar: String
        get() = singleton.getString(AVATAR, "")!!
        set(avatar) = singleton.edit().putString(AVATAR, avatar).apply()

    /**
     * Nullable like the helpQr fields. apply(user) stores "" here when the entity's city is null.
     */
    var city: String?
        get() = singleton.getString(CITY, "")
        set(city) = singleton.edit().putString(CITY, city).apply()

    var cityName: String
        get() = singleton.getString(CITY_NAME, "")!!
        set(cityName) = singleton.edit().putString(CITY_NAME, cityName).apply()

    var province: String
        get() = singleton.getString(PROVINCE, "")!!
        set(province) = singleton.edit().putString(PROVINCE, province).apply()

    var desc: String
        get() = singleton.getString(DESC, "")!!
        set(desc) = singleton.edit().putString(DESC, desc).apply()

    /**
     * Int getters default to 0, so a missing gender, height, weight or count cannot be told apart
     * from a stored 0.
     */
    var gender: Int
        get() = singleton.getInt(GENDER, 0)
        set(gender) = singleton.edit().putInt(GENDER, gender).apply()

    /**
     * The value is stored under GETUI_CID, so the property name and the key differ. The key is in
     * loginKeys, so removeLoginInfo wipes it.
     */
    var clientId: String
        get() = singleton.getString(GETUI_CID, "")!!
        set(clientId) = singleton.edit().putString(GETUI_CID, clientId).apply()

    var height: Int
        get() = singleton.getInt(HEIGHT, 0)
        set(height) = singleton.edit().putInt(HEIGHT, height).apply()

    var weight: Int
        get() = singleton.getInt(WEIGHT, 0)
        set(weight) = singleton.edit().putInt(WEIGHT, weight).apply()

    var lastSeenOn: String
        get() = singleton.getString(LAST_SEEN_ON, "")!!
        set(lastSeenOn) = singleton.edit().putString(LAST_SEEN_ON, lastSeenOn).apply()

    var likeNum: Int
        get() = singleton.getInt(LIKE_NUMBER, 0)
        set(likeNum) = singleton.edit().putInt(LIKE_NUMBER, likeNum).apply()

    /**
     * Reads and writes RECEIVED_LIKE_NUMBER rather than a key of its own; likeNum above uses
     * LIKE_NUMBER.
     */
    var followNum: Int
        get() = singleton.getInt(RECEIVED_LIKE_NUMBER, 0)
        set(followNum) = singleton.edit().putInt(RECEIVED_LIKE_NUMBER, followNum).apply()

    var diamond: Int
        get() = singleton.getInt(DIAMOND, 0)
        set(diamond) = singleton.edit().putInt(DIAMOND, diamond).apply()

    var phoneNum: String
        get() = singleton.getString(PHONE_NUMBER, "")!!
        set(phoneNum) = singleton.edit().putString(PHONE_NUMBER, phoneNum).apply()

    /**
     * The default is an empty set. Per the SharedPreferences contract the returned set must not be
     * modified, so copy it before changing it and write the copy back through the setter.
     */
    var tags: Set<String>
        get() = singleton.getStringSet(TAGS, emptySet()) as Set<String>
        set(tags) = singleton.edit().putStringSet(TAGS, tags).apply()

    /**
     * Writing here leaves the vip field below unchanged.
     */
    var vipLevel: Int
        get() = singleton.getInt(VIP_LEVEL, 0)
        set(value) = singleton.edit().putInt(VIP_LEVEL, value).apply()

    /**
     * This is a plain field and is not persisted. It is set once, when instance is constructed,
     * from the vipLevel stored at that moment: a stored 2 gives true, while 0 or a missing key
     * gives false. Later changes to vipLevel or apply(user) do not update it unless vip itself is
     * assigned.
     */
    var vip: Boolean = vipLevel > 0

    var certLevel: Int
        get() = singleton.getInt(CERT_LEVEL, 0)
        set(value) = singleton.edit().putInt(CERT_LEVEL, value).apply()

    var status:Int
        get() = singleton.getInt(STATUS,0)
        set(status) = singleton.edit().putInt(STATUS,status).apply()

    var isProtect:Boolean
        get() = singleton.getBoolean(IS_PROTECT, false)
        set(protect) = singleton.edit().putBoolean(IS_PROTECT, protect).apply()

    var refusePermission:Boolean
        get() = singleton.getBoolean(REFUSE, false)
        set(refusePermission) = singleton.edit().putBoolean(REFUSE, refusePermission).apply()


    var refuseContactPermission:Boolean
        get() = singleton.getBoolean(REFUSE_CONTACT, false)
        set(refuseContact) = singleton.edit().putBoolean(REFUSE_CONTACT, refuseContact).apply()

    var isInvisible:Boolean
        get() = singleton.getBoolean(IS_INVISIBLE, false)
        set(isInvisible) = singleton.edit().putBoolean(IS_INVISIBLE, isInvisible).apply()

    var job:String
        get() = singleton.getString(JOB, "")!!
        set(job) = singleton.edit().putString(JOB, job).apply()

    var isHidden:Boolean
        get() = singleton.getBoolean(IS_HIDDEN, false)
        set(hidden) = singleton.edit().putBoolean(IS_HIDDEN, hidden).apply()

    var isContactBlock:Boolean
        get() = singleton.getBoolean(IS_CONTACT_BLOCK, false)
        set(contactBlock) = singleton.edit().putBoolean(IS_CONTACT_BLOCK, contactBlock).apply()

    var isSMSNotify:Boolean
        get() = singleton.getBoolean(IS_SMS_NOTIFY, false)
        set(smsNotify) = singleton.edit().putBoolean(IS_SMS_NOTIFY, smsNotify).apply()

    var ding_xiang:Boolean
        get() = singleton.getBoolean(DINGXIANG, false)
        set(ding_xiang) = singleton.edit().putBoolean(DINGXIANG, ding_xiang).apply()

    var hiddenFirePic: Boolean
        get() = singleton.getBoolean(HIDDEN_FIRE_PIC, false)
        set(hiddenFirePic) = singleton.edit().putBoolean(HIDDEN_FIRE_PIC, hiddenFirePic).apply()

    var isHotfixNeed: Boolean
        get() = singleton.getBoolean(IS_HOTFIX_NEED, false)
        set(hotfixNeed) = singleton.edit().putBoolean(IS_HOTFIX_NEED, hotfixNeed).apply()

    var hiddenWx: Boolean
        get() = singleton.getBoolean(HIDDEN_WX, false)
        set(hiddenWx) = singleton.edit().putBoolean(HIDDEN_WX, hiddenWx).apply()

    // 省级弹窗
    var todayDate: String
        get() = singleton.getString(TODAY_DATE, "")!!
        set(todayDate) = singleton.edit().putString(TODAY_DATE, todayDate).apply()

    // 升级弹窗
    var todayDateUpgrade: String
        get() = singleton.getString(TODAY_DATE_UPGRADE, "")!!
        set(todayDate) = singleton.edit().putString(TODAY_DATE_UPGRADE, todayDate).apply()

    // 全局弹窗的
    var todayDateDialog: String
        get() = singleton.getString(TODAY_DATE_DIALOG, "")!!
        set(todayDate) = singleton.edit().putString(TODAY_DATE_DIALOG, todayDate).apply()

    // 同步通讯录的弹窗
    var todayDateSyncContact: String
        get() = singleton.getString(TODAY_DATE_SYNC_CONTACT, "")!!
        set(todayDate) = singleton.edit().putString(TODAY_DATE_SYNC_CONTACT, todayDate).apply()

    /**
     * Defaults to "". This key and the one read by popupCountKey below are not in loginKeys, so
     * both survive removeLoginInfo and are reset only by clear() or an explicit remove().
     */
    var lastPopupDateKey:String
        get() = singleton.getString(LAST_POPUP_DATE_KEY, "")!!
        set(lastPopupDateKey) = singleton.edit().putString(LAST_POPUP_DATE_KEY, lastPopupDateKey).apply()

    /**
     * Defaults to 0 when unset.
     */
    var popupCountKey:Int
        get() = singleton.getInt(POPUP_COUNT_KEY,0)
        set(popupCountKey) = singleton.edit().putInt(POPUP_COUNT_KEY,popupCountKey).apply()


    /**
     * Copies the listed entity fields through one editor with a single apply(), so the in-memory
     * profile changes in one step. Keys not written here, such as DESC, TAGS and SESSION_KEY, keep
     * their old values.
     */
    fun apply(user: UserEntity) {
        // Only city is coalesced to "". If any other putString here received null, the editor
        // contract would remove that key instead.
        singleton.edit()
                .putString(ID, user.id)
                .putString(AVATAR, user.avatar_url)
                .putString(USER_NAME, user.username)
                .putInt(GENDER, user.gender)
                .putString(BIRTHDAY, user.birthday)
                .putString(CITY, user.city ?: "")
                .putString(CITY_NAME, user.city_name)
                .putString(PROVINCE, user.province)
                .putInt(VIP_LEVEL, user.vip_level)
                .putInt(CERT_LEVEL, user.cert_level)
                .putString(PHONE_NUMBER, user.phone_number)
                .putInt(DIAMOND, user.diamond)
                .putInt(HEIGHT, user.height)
                .putInt(WEIGHT, user.weight)
                .putString(JOB, user.job)
                .putBoolean(IS_HIDDEN, user.is_hidden)
                .putBoolean(IS_PROTECT, user.is_protect)
                .putBoolean(IS_CONTACT_BLOCK, user.is_contact_block)
                .putBoolean(IS_SMS_NOTIFY, user.is_sms_notify)
                .apply()
    }

    /**
     * Writes a loosely typed map in one batch. Only String, Boolean, Float, Long and Double values
     * are stored, and Int, null and any other type are skipped without error. For example,
     * mapOf("a" to 1, "b" to 2.5, "c" to true) stores "b" as the string "2.5" and "c" as true, and
     * drops "a".
     */
    fun apply(map: Map<String, Any?>) {
        val edit = singleton.edit()
        for ((key, value) in map) {
            // The stored type must match the getter later used on that key. A Long written under a
            // key read by getInt, or a Double stored as text under a key read as a number, makes
            // that getter throw ClassCastException.
            when (value) {
                is String -> edit.putString(key,value)
                is Boolean -> edit.putBoolean(key,value)
                is Float -> edit.putFloat(key,value)
                is Long -> edit.putLong(key,value)
                is Double -> edit.putString(key,value.toString())
            }
        }
        // apply() saves asynchronously. With an empty map this still runs and changes nothing.
        edit.apply()
    }

    /**
     * Removes each given key through one editor. Unknown keys and an empty argument list are
     * harmless.
     */
    fun remove(vararg keys: String) {

        val editor = singleton.edit()
        for (k in keys) {
            editor.remove(k)
        }
        // commit() blocks until the file is written, unlike the apply() used by the property
        // setters.
        editor.commit()
    }

    /**
     * Acts like remove(*loginKeys()): every login key is dropped in one synchronous commit. Keys
     * outside that list, such as showMoment, firstOpen, IS_INVISIBLE and STATUS, keep their
     * values.
     */
    fun removeLoginInfo() {
        val editor = singleton.edit()
        for (k in loginKeys()) {
            editor.remove(k)
        }
        editor.commit()
    }

    /**
     * This list defines what removeLoginInfo wipes. Besides profile data it includes UUID,
     * SHARETRACEUID and GETUI_CID, plus VIP_EXPIRE_TIME, IM_SIGN and WX, which no property here
     * reads. Add a key here when a new per-user value must not survive removeLoginInfo.
     */
    fun loginKeys(): Array<String> {
        return arrayOf(
                SESSION_KEY,
                AVATAR,
                USER_NAME,
                ID,
                BIRTHDAY,
                GESTURE_PWD,
                GESTURE_PWD_YOUNG,
                GENDER,
                JOB,
                DESC,
                DIAMOND, CITY_NAME, PROVINCE, CITY, VIP_EXPIRE_TIME, VIP_LEVEL, CERT_LEVEL, WEIGHT, HEIGHT, RECEIVED_LIKE_NUMBER, LIKE_NUMBER, PHONE_NUMBER, LAST_SEEN_ON, IM_SIGN, TAGS,  IS_HIDDEN, IS_PROTECT, IS_CONTACT_BLOCK, IS_SMS_NOTIFY, GETUI_CID, WX,UUID,SHARETRACEUID)
    }

    /**
     * Wipes every key in the file with apply(), so all getters return their defaults at once,
     * including the true defaults of showMoment, app_in_review and firstOpen. The in-memory vip
     * field is not touched.
     */
    fun clear() {
        singleton.edit().clear().apply()
    }
}

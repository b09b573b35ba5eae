/*
 * Holds a global configuration as one data class. Job lists and hot cities stay raw Gson
 * JsonElement trees, beside an admin whitelist, an upgrade entity, non-null Boolean feature
 * switches and optional help texts.
 */
package com.selsalio.user.entity

import com.google.gson.JsonElement

/**
 * As a data class, its equals, hashCode and copy cover every constructor property. Only the first
 * five are var, so the others change only through copy.
 */
data class GlobalConfigEntity(
    var hotCity: JsonElement?,
    var women_jobs: JsonElement?,
    var man_jobs: JsonElement?,
    var white_admin_list: MutableList<String>,
    var chat_warning: String?,
    val upgrade: UpGradeEntity?,
    //首页分组是否展示朋友圈
    val showMoment: Boolean,
    //隐身功能开关
    val hiddenIndex: Boolean,
    //是否开启消息撤回
    val can_msg_withdraw: Boolean,
    //是否隐藏火焰
    val hidden_fire_pic: Boolean,
    //隐藏帮助弹窗中的微信
    val hidden_wx: Boolean,
    //设置头像强制认证开关
    val avatar_require: Boolean,
    val privacy_vip_only: Boolean,//密聊功能，开通VIP才支持
    val showAllMessage: Boolean,//搜索聊天记录的内容所有人可见
    val invisible_vip_only:Boolean,//隐身功能 VIP专享功能
    val moment_nearby_first: Boolean,
    //是否开启别人端阅读回执功能
    val show_im_read: Boolean,
    //隐藏审核版本
    val app_in_review: Boolean,
    val show_woman_list: Boolean,
    //是否开启后台热更新
    val is_hotfix_need: Boolean,
    //是否开启位置共享
    val show_im_location: Boolean,
    //隐身功能是否展示
    val showInvisibleBtn: Boolean,
    //隐身的tips文案
    val invisibleBtnTip: String?,
    //帮助人wx
    val helperAccount: String?,
    //帮助人提示语
    val helperTip: String?,
    val helpQr: String?,

    val helpQrAlertTip: String?,


    val helpQrTip: String?,

)

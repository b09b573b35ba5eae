package com.selsalio.user.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.selsalio.user.entity.UserEntity

/**
 * Each field takes its starting value from UserEntity once, when this object is built.
 */
class VerifyCenterViewObservable : BaseObservable() {
    var height = ObservableField(UserEntity.getInstance().defaultHeight())
    var weight = ObservableField(UserEntity.getInstance().defaultWeight())
    var job = ObservableField(UserEntity.getInstance().defaultJob())
    var wx = ObservableField(UserEntity.getInstance().wx)
    var desc = ObservableField(UserEntity.getInstance().desc)
}

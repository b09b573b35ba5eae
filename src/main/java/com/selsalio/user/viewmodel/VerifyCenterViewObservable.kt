/*
 * Holds data-binding fields for the verify-center form, each seeded once at construction from
 * UserEntity.instance: height, weight and job from its default methods, wx and desc directly.
 */
package com.selsalio.user.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.selsalio.user.entity.UserEntity

class VerifyCenterViewObservable : BaseObservable() {
    var height = ObservableField(UserEntity.instance.defaultHeight())
    var weight = ObservableField(UserEntity.instance.defaultWeight())
    var job = ObservableField(UserEntity.instance.defaultJob())
    var wx = ObservableField(UserEntity.instance.wx)
    var desc = ObservableField(UserEntity.instance.desc)
}

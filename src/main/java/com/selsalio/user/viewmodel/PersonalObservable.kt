/*
 * Holds data-binding fields for a profile screen, each seeded from UserEntity.instance when the
 * object is created.
 */
package com.selsalio.user.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.selsalio.user.entity.UserEntity

class PersonalObservable : BaseObservable() {

    /**
     * The values are a snapshot: later changes to UserEntity.instance do not reach these fields
     * unless they are set again.
     */
    var avatar: ObservableField<String> = ObservableField(UserEntity.instance.avatar_url)
    var name: ObservableField<String> = ObservableField(UserEntity.instance.username)
    var birthday: ObservableField<String> = ObservableField(UserEntity.instance.standardBirthday())
    var height: ObservableField<Int> = ObservableField(UserEntity.instance.height)
    var weight: ObservableField<Int> = ObservableField(UserEntity.instance.weight)
    var job: ObservableField<String> = ObservableField(UserEntity.instance.job)
    var desc: ObservableField<String> = ObservableField(UserEntity.instance.desc)

}

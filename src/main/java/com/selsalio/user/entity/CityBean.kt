/*
 * Room row in city_list. Room treats the default uid of 0 as unset and generates a key on insert,
 * so id does not need to be unique.
 */
package com.selsalio.user.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "city_list")
data class CityBean(
        @PrimaryKey(autoGenerate = true)
        val uid:Int =0,
        val id:Int =0,
        val city_name_en:String,
        val city_name_zh:String,
        val is_open:Int)

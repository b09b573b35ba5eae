/*
 * Room queries that read, store and look up rows in city_list.
 */
package com.selsalio.user.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CityBeanDao {

    @Query("SELECT * FROM city_list")
    fun getAll(): List<CityBean>

    /**
     * Conflicts are checked only on uid. Rows inserted with uid 0 get new keys, so inserting again
     * adds copies.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(cities:List<CityBean>)

    /**
     * Matches city_name_zh exactly. If several rows match, only one is returned.
     */
    @Query("SELECT * FROM city_list WHERE city_name_zh = :cityName")
    fun getCityByName(cityName:String):CityBean

}

/*
 * Room database with the CityBean table, reached through one lazily built instance per process.
 */
package com.selsalio.user.helper

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selsalio.user.entity.CityBean
import com.selsalio.user.entity.CityBeanDao

/**
 * The app's one database: the city list from the config request.
 */
@Database(entities = [CityBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun cityDao(): CityBeanDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The volatile read skips the lock once the database is built. The second check inside
         * synchronized stops two racing threads from each building one. The application context
         * keeps no activity alive.
         */
        fun getDatabase(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app.db")
                .build().also { instance = it }
        }
    }
}

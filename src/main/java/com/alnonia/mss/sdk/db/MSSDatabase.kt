/*
 * Defines the Room database for config and journey rows and hands out their DAOs. getInstance
 * builds the database once from the application context and caches it in instance for later calls.
 */
package com.alnonia.mss.sdk.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alnonia.mss.sdk.db.entity.Journey
import config.ConfigEntity
import storage.room.ConfigDao
import storage.room.JourneyDao

@Database(entities = [ConfigEntity::class, Journey::class], version = 3)
abstract class MSSDatabase: RoomDatabase() {
    abstract fun getJourneyDao(): JourneyDao
    abstract fun getConfigDao(): ConfigDao

    companion object {
        @Volatile var instance: MSSDatabase? = null

        fun getInstance(context: Context): MSSDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    MSSDatabase::class.java, "mss_i.db"
                ).apply {
                    // A schema version change without a migration drops and recreates the tables,
                    // which loses the stored rows.
                    fallbackToDestructiveMigration()
                }.build().also { instance = it }
            }
        }
    }

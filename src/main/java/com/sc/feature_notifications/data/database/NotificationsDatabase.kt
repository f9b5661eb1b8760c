/*
 * Declares the Room database for NotificationEntity rows at schema version 2, exposing
 * NotificationDao and the migration object used to upgrade version 1 databases.
 */
package com.sc.feature_notifications.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import notifications.AddDeeplinkVersionMigration
import notifications.NotificationDao
import notifications2.NotificationEntity

@Database(entities = [NotificationEntity::class], version = 2)
abstract class NotificationsDatabase : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao

    companion object {
        val MIGRATION_1_2: Migration = AddDeeplinkVersionMigration()
    }
}

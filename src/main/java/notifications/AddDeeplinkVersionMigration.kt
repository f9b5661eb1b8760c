/*
 * The overridden migrate (schema 1 to 2) adds the deeplinkEnabled and version TEXT columns to NOTIFICATIONS with two
 * ALTER TABLE statements. Each column gets a default, so existing rows receive a value.
 */
package notifications

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

internal class AddDeeplinkVersionMigration : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE NOTIFICATIONS ADD COLUMN deeplinkEnabled TEXT DEFAULT ''")
        database.execSQL("ALTER TABLE NOTIFICATIONS ADD COLUMN version TEXT DEFAULT ''")
    }
}

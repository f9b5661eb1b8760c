/*
 * The overridden a adds the deeplinkEnabled and version TEXT columns to NOTIFICATIONS with two
 * ALTER TABLE statements. Each column gets a default, so existing rows receive a value.
 */
package notifications

import androidx.sqlite.db.SupportSQLiteDatabase
import w4.a_2

internal class AddDeeplinkVersionMigration : a_2() {

    override fun a(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE NOTIFICATIONS ADD COLUMN deeplinkEnabled TEXT DEFAULT ''")
        database.execSQL("ALTER TABLE NOTIFICATIONS ADD COLUMN version TEXT DEFAULT ''")
    }
}

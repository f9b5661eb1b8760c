/*
 * Opens or creates notifications.db at version 3; both callbacks are empty, so this helper defines
 * no tables or migrations.
 */
package app.notify

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class NotificationsDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "notifications.db", null, 3) {

    override fun onCreate(db: SQLiteDatabase) {}
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

/*
 * Exposes a platform SQLiteStatement as a SupportSQLiteStatement, passing it to
 * SqliteProgramWrapper and forwarding both execute calls unchanged.
 */
package db.sqlite

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SqliteStatementWrapper(val statement: SQLiteStatement) : SqliteProgramWrapper(statement), SupportSQLiteStatement {
    override fun executeInsert(): Long = statement.executeInsert()
    override fun executeUpdateDelete() = statement.executeUpdateDelete()
}

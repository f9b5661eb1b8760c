package app.db.query

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * A [SupportSQLiteQuery] that runs a raw SQL statement.
 *
 *
 * Note that it does not take any query arguments.
 */
class RawSupportQuery(private val query: String) : SupportSQLiteQuery {
    override val sql: String
        get() = query
    override val argCount: Int
        get() = 0

    override fun bindTo(statement: SupportSQLiteProgram) {

    }
}

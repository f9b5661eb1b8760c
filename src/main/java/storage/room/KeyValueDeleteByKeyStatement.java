/*
 * Supplies a shared DELETE that removes the m_c rows whose key equals the bound argument.
 */
package storage.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class KeyValueDeleteByKeyStatement extends SharedSQLiteStatement {

    public KeyValueDeleteByKeyStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // SQLite column names ignore case, so K names the k column.
        return "DELETE FROM m_c WHERE K = ?";
    }
}

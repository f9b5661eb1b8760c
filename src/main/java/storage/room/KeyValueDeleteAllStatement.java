/*
 * Supplies the shared statement that KeyValueRoomDao.deleteAll acquires, runs in a transaction and
 * releases; it deletes every m_c row.
 */
package storage.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class KeyValueDeleteAllStatement extends SharedSQLiteStatement {

    public KeyValueDeleteAllStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM m_c";
    }

}

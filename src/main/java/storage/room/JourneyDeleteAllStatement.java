/*
 * Supplies the shared statement that JourneyRoomDao.deleteAll acquires, runs inside a transaction
 * and then releases.
 */
package storage.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 *  To Create Delete Statement for deleting all Journeys
 *
 */

public final class JourneyDeleteAllStatement extends SharedSQLiteStatement {

    /**
     * The Parameterized constructor
     * @param db Room Database Type
     */
    public JourneyDeleteAllStatement(RoomDatabase db) {
        super(db);
    }

    /**
     * Defines the query
     * @return Delete Query
     */
    @Override
    public final String createQuery() {
        // With no WHERE clause, every journey row is removed.
        return "DELETE FROM jo";
    }
}

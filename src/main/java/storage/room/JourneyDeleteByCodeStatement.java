/*
 * Supplies Room a shared DELETE that removes every jo row whose functionCode equals the one bound
 * argument.
 */
package storage.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 *  To Create Delete Statement with function code as Qualifier
 *
 */

public final class JourneyDeleteByCodeStatement extends SharedSQLiteStatement {

    /**
     * The Parameterized constructor
     * @param db Room Database Type
     */
    public JourneyDeleteByCodeStatement(RoomDatabase db) {
        super(db);
    }

    /**
     * Defines the query
     * @return Delete Query with the function code parameter
     */
    @Override
    public final String createQuery() {
        // Binding null here deletes nothing, since = NULL never matches.
        return "DELETE FROM jo WHERE functionCode =?";
    }
}

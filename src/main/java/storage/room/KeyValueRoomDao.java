/*
 * Stores, clears and looks up key/value configuration rows in the m_c table. insert binds one
 * ConfigEntity through the insert adapter's statement inside a transaction. deleteAll runs the
 * shared DELETE. findByKey reads the first row with the given key back into a ConfigEntity. As in
 * the journey DAO, each operation is a Callable handed to CoroutinesRoom with the caller's
 * continuation.
 */
package storage.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.CursorColumns;
import androidx.room.util.DBUtil;

import config.ConfigEntity;

import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * DAO to perform Key/Value Pair DB related Ops
 *
 */
public final class KeyValueRoomDao implements ConfigDao {

    public final RoomDatabase database;

    /**
     * Compiles the INSERT OR REPLACE into m_c and binds a ConfigEntity into it.
     */
    public final KeyValueInsertAdapter insertAdapter;

    /**
     * Reused by deleteAll through acquire and release.
     */
    public final KeyValueDeleteAllStatement deleteAllStatement;

    public KeyValueRoomDao(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;
        this.insertAdapter = new KeyValueInsertAdapter(roomDatabase);
        new KeyValueDeleteByKeyStatement(roomDatabase);
        this.deleteAllStatement = new KeyValueDeleteAllStatement(roomDatabase);
    }

    /**
     * The Method to Insert Key/Value Pair entry to DB Table
     *
     * @param configEntity The Entity Key/Value pair to be inserted
     * @param continuation The Coroutine Interface
     * @return Insert Operation Status
     */

    @Override
    public final Object insert(
        final ConfigEntity configEntity,
        Continuation<? super Unit> continuation
    ) {
        return CoroutinesRoom.execute(
            this.database, true, (Callable) (new Callable() {
                public Unit call() {
                    KeyValueRoomDao.this.database.beginTransaction();

                    try {
                        KeyValueInsertAdapter adapter = KeyValueRoomDao.this.insertAdapter;
                        // The statement is acquired, bound and run by hand rather than through an
                        // insert call on the adapter; the inner finally gives it back to the
                        // adapter even when the insert throws, and does so before endTransaction.
                        SupportSQLiteStatement statement = adapter.acquire();
                        try {
                            adapter.bind(statement, configEntity);
                            statement.executeInsert();
                        } finally {
                            adapter.release(statement);
                        }
                        // Reached only if the insert did not throw; otherwise endTransaction rolls
                        // the write back.
                        KeyValueRoomDao.this.database.setTransactionSuccessful();
                    } finally {
                        KeyValueRoomDao.this.database.endTransaction();
                    }

                    return Unit.INSTANCE;
                }
            }),
            continuation
        );
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
            this.database, true, (Callable) (new Callable() {
                public Unit call() {
                    // Released only after endTransaction, in the same finally, so it goes back for
                    // reuse however the delete ends.
                    SupportSQLiteStatement statement = KeyValueRoomDao.this.deleteAllStatement.acquire();
                    KeyValueRoomDao.this.database.beginTransaction();

                    try {
                        statement.executeUpdateDelete();
                        KeyValueRoomDao.this.database.setTransactionSuccessful();
                    } finally {
                        KeyValueRoomDao.this.database.endTransaction();
                        KeyValueRoomDao.this.deleteAllStatement.release(statement);
                    }

                    return Unit.INSTANCE;
                }
            }),
            continuation
        );
    }

    @Override
    public final Object getConfig(String key,
            Continuation<? super ConfigEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM m_c WHERE k = ?", 1);
        query.bindString(1, key);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable) (new Callable() {
            public ConfigEntity call() {
                String value = null;
                ConfigEntity entry = null;
                Cursor cursor = DBUtil.query(KeyValueRoomDao.this.database, query, false, null);

                try {
                    // Looked up by name, so the reads below match the "k" and "v" columns whatever
                    // order SELECT * returns.
                    int keyIndex = CursorColumns.getColumnIndexOrThrow(cursor, "k");
                    int valueIndex = CursorColumns.getColumnIndexOrThrow(cursor, "v");
                    // Only the first row is read; if no row has this key, entry stays null and
                    // null is returned.
                    if (cursor.moveToFirst()) {

                        // The key comes from the row, not from the argument, and a NULL value
                        // column gives an entity with a null value.
                        String entryKey = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                        if (!cursor.isNull(valueIndex)) {
                            value = cursor.getString(valueIndex);
                        }

                        entry = new ConfigEntity(entryKey, value);
                    }
                    return entry;

                } finally {
                    // Runs on every exit, so the cursor is closed and the single-use query
                    // released even if a column lookup fails.
                    cursor.close();
                    query.release();
                }

            }
        }), continuation);
    }
}

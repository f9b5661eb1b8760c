/*
 * Stores, clears and looks up Journey rows in the jo table. insertAll writes the whole list
 * through the insert adapter inside one transaction. deleteAll runs the shared DELETE statement.
 * findByFunctionCode reads the first row with a matching function code and turns its questionList
 * JSON back into Question objects, using the same Gson instance the adapter writes with. Each
 * operation is packaged as a Callable and handed to CoroutinesRoom together with the caller's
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

import com.google.gson.internal.$Gson$Types;
import com.alnonia.mss.sdk.db.entity.Journey;
import com.alnonia.mss.sdk.model.Question;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

import survey.QuestionJsonMapper;

import kotlin.Unit;
import kotlin.collections.EmptyList;

/**
 * Room DAO implementation for {@link Journey} entries.
 *
 */
public final class JourneyRoomDao implements JourneyDao {

    /**
     * Shared by every operation for its transactions and queries.
     */
    public final RoomDatabase database;

    /**
     * Binds each Journey into the adapter's INSERT OR REPLACE statement.
     */
    public final JourneyInsertAdapter insertAdapter;

    /**
     * Built once and reused by deleteAll through acquire and release.
     */
    public final JourneyDeleteAllStatement deleteAllStatement;

    public JourneyRoomDao(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;
        this.insertAdapter = new JourneyInsertAdapter(roomDatabase);
        new JourneyDeleteByCodeStatement(roomDatabase);
        this.deleteAllStatement = new JourneyDeleteAllStatement(roomDatabase);
    }

    @Override
    public final Object insertAll(final List<Journey> journeyList,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
            this.database, true, (Callable) (new Callable() {
                public Unit call() {
                    // The transaction makes the list all or nothing: if inserting any entry
                    // throws, setTransactionSuccessful is skipped and endTransaction rolls back
                    // the rows already written.
                    JourneyRoomDao.this.database.beginTransaction();

                    try {
                        JourneyRoomDao.this.insertAdapter.insert(journeyList);
                        JourneyRoomDao.this.database.setTransactionSuccessful();
                    } finally {
                        JourneyRoomDao.this.database.endTransaction();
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
                    // Acquired before the transaction and released in the finally after
                    // endTransaction, so the shared statement is given back even when the delete
                    // throws.
                    SupportSQLiteStatement statement = JourneyRoomDao.this.deleteAllStatement.acquire();
                    JourneyRoomDao.this.database.beginTransaction();

                    try {
                        statement.executeUpdateDelete();
                        JourneyRoomDao.this.database.setTransactionSuccessful();
                    } finally {
                        JourneyRoomDao.this.database.endTransaction();
                        JourneyRoomDao.this.deleteAllStatement.release(statement);
                    }

                    return Unit.INSTANCE;
                }
            }),
            continuation
        );
    }

    @Override
    public final Object getJourney(String functionCode,
            Continuation<? super Journey> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery
            .acquire("SELECT * FROM jo WHERE functionCode = ?", 1);

        // A null code is bound as SQL NULL; since functionCode = NULL is never true in SQL, no row
        // matches and the result is null.
        if (functionCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, functionCode);
        }

        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable) (new Callable() {
            public Journey call() {
                Journey journey = null;
                String questionJson = null;

                Cursor cursor = DBUtil.query(JourneyRoomDao.this.database, query, false, null);

                try {
                    // Columns are found by name, so the reads below do not depend on the column
                    // order SELECT * returns.
                    int idIndex = CursorColumns.getColumnIndexOrThrow(cursor, "_id");
                    int functionCodeIndex = CursorColumns.getColumnIndexOrThrow(cursor, "functionCode");
                    int journeyIdIndex = CursorColumns.getColumnIndexOrThrow(cursor, "journeyId");
                    int ratingIndex = CursorColumns
                        .getColumnIndexOrThrow(cursor, "doesPopEmotionalRating");

                    int questionListIndex = CursorColumns.getColumnIndexOrThrow(cursor, "questionList");

                    // Only the first matching row is read; with no row, journey stays null and
                    // null is returned.
                    if (cursor.moveToFirst()) {

                        int id = cursor.getInt(idIndex);
                        String code = cursor.isNull(functionCodeIndex) ? null : cursor.getString(functionCodeIndex);

                        int journeyId = cursor.getInt(journeyIdIndex);
                        int doesPopEmotionalRating = cursor.getInt(ratingIndex);

                        if (!cursor.isNull(questionListIndex)) {
                            questionJson = cursor.getString(questionListIndex);
                        }

                        // JSON that cannot be parsed yields an empty question list.
                        List questionList;
                        // A NULL questionList column leaves questionJson null, for which Gson
                        // returns null, so the Journey then gets a null list rather than the empty
                        // one.
                        try {
                            questionList = (List) QuestionJsonMapper.gson.fromJson(questionJson,
                                $Gson$Types.newParameterizedTypeWithOwner(null, List.class, Question.class));
                        } catch (Exception e) {
                            questionList = EmptyList.INSTANCE;
                        }

                        journey = new Journey(
                            id,
                            code, journeyId, doesPopEmotionalRating,
                            questionList
                        );
                    }

                    return journey;

                } finally {
                    // Runs on every exit, including a failed column lookup, so the cursor is
                    // closed and the query released; the query is built anew on each call, not
                    // reused.
                    cursor.close();
                    query.release();
                }
            }
        }), continuation);
    }

}

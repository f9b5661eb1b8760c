/*
 * Reads and writes rows of the NOTIFICATIONS table through Room's query and statement types. It
 * turns cursor rows into NotificationEntity objects and count rows into ints. Every read builds a
 * RoomSQLiteQuery sized to its placeholder count, binds each argument as a string or NULL, calls
 * database.b(), runs the query through CursorUtils, and closes the cursor and query in a finally
 * block. Every write borrows a statement from one of the three stored helpers, binds it, and runs
 * it between database.c() and database.l(), with database.p() as the last step of the try. It then
 * passes the statement back to the helper's d(). The list deletes wrap repeated single deletes in
 * an outer c()/p()/l() bracket, so each single delete's own bracket runs nested inside it.
 */
package notifications;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.CursorColumns;
import androidx.room.util.DBUtil;

import com.sc.feature_notifications.data.database.NotificationsDatabase;

import notifications2.NotificationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the four fields set once in the constructor, so each call starts from a
 * fresh query or from a statement taken from a helper and passed back before the method returns.
 */
public final class NotificationDaoImpl implements NotificationDao {

    /**
     * Every method calls b() on this object before it queries or writes, and every write runs its
     * work between c() and l() on it.
     */
    public final RoomDatabase database;
    /**
     * Supplies the statement in insertNotification and the batch write in insertAllNotifications;
     * a statement taken with a() is always passed back through d() in a finally block.
     */
    public final NotificationInsertAdapter insertionAdapter;
    /**
     * Backs only markAsRead, which deleteAllByServerIds calls once per element;
     * its statement takes one string or NULL at position 1.
     */
    public final MarkNotificationReadStatement deleteByIdAdapter;
    /**
     * Shared by deleteByServerId and deleteNotificationById, which bind position 1 and run it the
     * same way; deleteAllByIds reaches it through deleteNotificationById.
     */
    public final DeleteNotificationByServerIdStatement deleteStatement;

    /**
     * Every helper receives the same database instance that the methods below call b(), c(), p()
     * and l() on.
     */
    public NotificationDaoImpl(NotificationsDatabase database) {
        this.database = database;
        this.insertionAdapter = new NotificationInsertAdapter(database);
        this.deleteByIdAdapter = new MarkNotificationReadStatement(database);
        this.deleteStatement = new DeleteNotificationByServerIdStatement(database);
        new DeleteAllNotificationsStatement(database);
    }
    /**
     * Counts rows whose status is exactly 'un-read' across every topic, with no S_TOKEN exclusion
     * and a case-sensitive match. count(notif_id) skips rows whose notif_id is NULL, and an empty
     * table still yields one row holding 0.
     */
    @Override
    public final int getUnreadCount() {
        // The first argument to d() is the number of ? placeholders, 0 here because the status
        // literal is written into the SQL.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT count(notif_id) as unreadCount FROM NOTIFICATIONS WHERE status = 'un-read'",
                0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            // An aggregate without GROUP BY returns exactly one row, so the 0 fallback covers only
            // an unexpectedly empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // The query is released only after the cursor is closed, and this happens whether
            // getInt throws or not.
            roomSQLiteQuery.release();
        }
    }

    /**
     * Counts unread rows for one topic, and here the topic match is case-sensitive, unlike the
     * list queries that use COLLATE NOCASE. A null topic binds NULL, and TOPIC = NULL is never
     * true in SQL, so the result is 0.
     */
    @Override
    public final int countUnreadByTopic(String topic) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT count(notif_id) FROM NOTIFICATIONS WHERE TOPIC = ? and status = 'un-read'",
                1);
        // Each placeholder is bound either as NULL or as the string, and the one-based index 1
        // matches the single ? in the SQL.
        if (topic == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, topic);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Does the same as countUnreadByTopic without the status filter, counting all rows of the
     * topic with a case-sensitive match. For example, three rows with TOPIC 'x', one of them
     * unread, give 3 here and 1 there.
     */
    @Override
    public final int countByTopic(String topic) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT count(notif_id) FROM NOTIFICATIONS WHERE TOPIC = ?", 1);
        if (topic == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, topic);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Lists rows that match both a status and a topic, newest first. COLLATE NOCASE binds to the
     * TOPIC comparison only, so a topic argument "alerts" matches a stored "ALERTS", while the
     * status must match exactly. A null for either argument binds NULL and yields an empty list.
     */
    @Override
    public final ArrayList getNotificationsByStatusAndTopic(String status, String topic) {
        // The ORDER BY treats timestamp as milliseconds, and timestamp/1000 turns it into whole
        // seconds before datetime() formats it. For example, 5999 and 5000 both become second 5,
        // so rows within the same second have no defined order between them. A timestamp that
        // datetime() cannot read gives NULL, which SQLite sorts last under DESC.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(
                "SELECT * FROM NOTIFICATIONS WHERE status = ? and TOPIC = ? COLLATE NOCASE ORDER BY datetime(timestamp/1000, 'unixepoch') DESC",
                2
        );
        // The second argument fills the status, the first one the topic.
        if (topic == null) {
            // Swapping the two bindings below would compare the status column with the topic
            // value; that raises no error and just returns an empty list.
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, topic);
        }
        if (status == null) {
            roomSQLiteQuery.bindNull(2);
        } else {
            roomSQLiteQuery.bindString(2, status);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            // Column indexes are looked up by name once before the loop, so the per-row work uses
            // plain indexes and does not depend on the column order of SELECT *.
            int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(cursor, "notif_id");
            int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(cursor, "serverNotifID");
            int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(cursor, "topic");
            int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(cursor, "timeStamp");
            int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(cursor, "date");
            int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(cursor, "month");
            int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(cursor, "time");
            int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(cursor, "subject");
            int columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow(cursor, "description");
            int columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow(cursor, "messageType");
            int columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow(cursor, "pinned");
            int columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow(cursor, "linkInfo");
            int columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow(cursor, "routeInfo");
            int columnIndexOrThrow15 = CursorColumns.getColumnIndexOrThrow(cursor, "payload");
            int columnIndexOrThrow16 = CursorColumns.getColumnIndexOrThrow(cursor, "deeplinkEnabled");
            int columnIndexOrThrow17 = CursorColumns.getColumnIndexOrThrow(cursor, "version");
            // Sizing the list to the row count up front avoids regrowth; an empty result gives an
            // empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances to each row and
            // ends the loop after the last one.
            while (cursor.moveToNext()) {
                boolean isNull = cursor.isNull(columnIndexOrThrow);
                String string15 = null;
                // Each column is checked with isNull first because getInt returns a primitive int
                // and cannot return null; the check keeps a NULL notif_id or pinned as null rather
                // than a number.
                Integer num2 = isNull ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow));
                String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String string3 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String string4 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String string5 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String string6 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                String string7 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                String string8 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                String string9 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                String string10 = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                Integer num3 = cursor.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                String string11 = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                String string12 = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                String string13 = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                String string14 = cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16);
                // version is assigned only when it is not NULL; string15 is reset to null at the
                // top of each iteration, so a NULL version leaves it null.
                if (!cursor.isNull(columnIndexOrThrow17)) {
                    string15 = cursor.getString(columnIndexOrThrow17);
                }
                // The constructor is positional and follows the index order above: notif_id,
                // serverNotifID, status, topic, timeStamp, date, month, time, subject,
                // description, messageType, pinned, linkInfo, routeInfo, payload, deeplinkEnabled,
                // version. Only the first and twelfth are Integer; timeStamp and deeplinkEnabled
                // stay strings.
                arrayList.add(new NotificationEntity(num2, string, string2, string3, string4, string5, string6, string7, string8, string9, string10, num3, string11, string12, string13, string14, string15));
            }
            return arrayList;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Lists rows with one status across all topics except S_TOKEN, newest first. Here COLLATE
     * NOCASE binds to the S_TOKEN comparison, so 's_token' is excluded too, while status still
     * matches exactly. Rows with a NULL TOPIC are dropped as well, because NULL != 'S_TOKEN' is
     * not true.
     */
    @Override
    public final ArrayList getNotificationsByStatus(String status) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM NOTIFICATIONS WHERE status = ? and TOPIC != 'S_TOKEN' COLLATE NOCASE ORDER BY datetime(timestamp/1000, 'unixepoch') DESC",
                1);
        if (status == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, status);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            // The column lookup and row mapping below match getNotificationsByStatusAndTopic line
            // for line, so a change to the table's columns has to be made in every copy in this
            // class.
            int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(cursor, "notif_id");
            int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(cursor, "serverNotifID");
            int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(cursor, "topic");
            int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(cursor, "timeStamp");
            int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(cursor, "date");
            int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(cursor, "month");
            int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(cursor, "time");
            int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(cursor, "subject");
            int columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow(cursor, "description");
            int columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow(cursor, "messageType");
            int columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow(cursor, "pinned");
            int columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow(cursor, "linkInfo");
            int columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow(cursor, "routeInfo");
            int columnIndexOrThrow15 = CursorColumns.getColumnIndexOrThrow(cursor, "payload");
            int columnIndexOrThrow16 = CursorColumns.getColumnIndexOrThrow(cursor, "deeplinkEnabled");
            int columnIndexOrThrow17 = CursorColumns.getColumnIndexOrThrow(cursor, "version");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean isNull = cursor.isNull(columnIndexOrThrow);
                String string15 = null;
                Integer num2 = isNull ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow));
                String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String string3 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String string4 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String string5 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String string6 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                String string7 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                String string8 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                String string9 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                String string10 = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                Integer num3 = cursor.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                String string11 = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                String string12 = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                String string13 = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                String string14 = cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16);
                if (!cursor.isNull(columnIndexOrThrow17)) {
                    string15 = cursor.getString(columnIndexOrThrow17);
                }
                arrayList.add(new NotificationEntity(num2, string, string2, string3, string4, string5, string6, string7, string8, string9, string10, num3, string11, string12, string13, string14, string15));
            }
            return arrayList;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Lists all rows of one topic in any status, newest first, with a case-insensitive topic
     * match. S_TOKEN is not excluded here, so passing "s_token" returns those rows. A null topic
     * binds NULL and returns an empty list.
     */
    @Override
    public final ArrayList getNotificationsByTopic(String topic) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM NOTIFICATIONS WHERE TOPIC = ? COLLATE NOCASE ORDER BY datetime(timestamp/1000, 'unixepoch') DESC",
                1);
        if (topic == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, topic);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            // The same column lookup and positional entity mapping as the other list queries.
            int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(cursor, "notif_id");
            int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(cursor, "serverNotifID");
            int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(cursor, "topic");
            int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(cursor, "timeStamp");
            int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(cursor, "date");
            int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(cursor, "month");
            int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(cursor, "time");
            int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(cursor, "subject");
            int columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow(cursor, "description");
            int columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow(cursor, "messageType");
            int columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow(cursor, "pinned");
            int columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow(cursor, "linkInfo");
            int columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow(cursor, "routeInfo");
            int columnIndexOrThrow15 = CursorColumns.getColumnIndexOrThrow(cursor, "payload");
            int columnIndexOrThrow16 = CursorColumns.getColumnIndexOrThrow(cursor, "deeplinkEnabled");
            int columnIndexOrThrow17 = CursorColumns.getColumnIndexOrThrow(cursor, "version");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean isNull = cursor.isNull(columnIndexOrThrow);
                String string15 = null;
                Integer num2 = isNull ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow));
                String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String string3 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String string4 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String string5 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String string6 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                String string7 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                String string8 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                String string9 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                String string10 = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                Integer num3 = cursor.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                String string11 = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                String string12 = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                String string13 = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                String string14 = cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16);
                if (!cursor.isNull(columnIndexOrThrow17)) {
                    string15 = cursor.getString(columnIndexOrThrow17);
                }
                arrayList.add(new NotificationEntity(num2, string, string2, string3, string4, string5, string6, string7, string8, string9, string10, num3, string11, string12, string13, string14, string15));
            }
            return arrayList;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Lists every row except those whose TOPIC is exactly 'S_TOKEN', newest first. There is no
     * COLLATE here, so a stored 's_token' is kept, and rows with a NULL TOPIC are dropped because
     * NULL != 'S_TOKEN' is not true.
     */
    @Override
    public final ArrayList getAllNotifications() {
        // The query is created with 0 arguments since the SQL has no placeholders, so nothing is
        // bound before it runs.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM NOTIFICATIONS WHERE TOPIC != 'S_TOKEN' ORDER BY datetime(timestamp/1000, 'unixepoch') DESC",
                0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(cursor, "notif_id");
            int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(cursor, "serverNotifID");
            int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(cursor, "topic");
            int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(cursor, "timeStamp");
            int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(cursor, "date");
            int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(cursor, "month");
            int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(cursor, "time");
            int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(cursor, "subject");
            int columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow(cursor, "description");
            int columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow(cursor, "messageType");
            int columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow(cursor, "pinned");
            int columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow(cursor, "linkInfo");
            int columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow(cursor, "routeInfo");
            int columnIndexOrThrow15 = CursorColumns.getColumnIndexOrThrow(cursor, "payload");
            int columnIndexOrThrow16 = CursorColumns.getColumnIndexOrThrow(cursor, "deeplinkEnabled");
            int columnIndexOrThrow17 = CursorColumns.getColumnIndexOrThrow(cursor, "version");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean isNull = cursor.isNull(columnIndexOrThrow);
                String string15 = null;
                Integer num2 = isNull ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow));
                String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String string3 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String string4 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String string5 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String string6 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                String string7 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                String string8 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                String string9 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                String string10 = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                Integer num3 = cursor.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                String string11 = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                String string12 = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                String string13 = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                String string14 = cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16);
                if (!cursor.isNull(columnIndexOrThrow17)) {
                    string15 = cursor.getString(columnIndexOrThrow17);
                }
                arrayList.add(new NotificationEntity(num2, string, string2, string3, string4, string5, string6, string7, string8, string9, string10, num3, string11, string12, string13, string14, string15));
            }
            return arrayList;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Returns the first row with the given serverNotifID, or null when none matches; a null
     * argument binds NULL and so always returns null. If several rows share the id, the query has
     * no ORDER BY, so which row comes first is not fixed.
     */
    @Override
    public final NotificationEntity getNotificationByServerId(String notificationId) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from NOTIFICATIONS where serverNotifID = ?", 1);
        if (notificationId == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, notificationId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(cursor, "notif_id");
            int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(cursor, "serverNotifID");
            int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(cursor, "topic");
            int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(cursor, "timeStamp");
            int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(cursor, "date");
            int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(cursor, "month");
            int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(cursor, "time");
            int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(cursor, "subject");
            int columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow(cursor, "description");
            int columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow(cursor, "messageType");
            int columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow(cursor, "pinned");
            int columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow(cursor, "linkInfo");
            int columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow(cursor, "routeInfo");
            int columnIndexOrThrow15 = CursorColumns.getColumnIndexOrThrow(cursor, "payload");
            int columnIndexOrThrow16 = CursorColumns.getColumnIndexOrThrow(cursor, "deeplinkEnabled");
            int columnIndexOrThrow17 = CursorColumns.getColumnIndexOrThrow(cursor, "version");
            // The entity and the version both start as null and stay null unless moveToFirst finds
            // a row.
            NotificationEntity notificationEntity = null;
            String string = null;
            // Only one row is read even when more match, because the cursor is never advanced past
            // the first.
            if (cursor.moveToFirst()) {
                Integer valueOf = cursor.isNull(columnIndexOrThrow) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow));
                String string2 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String string3 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String string4 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String string5 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String string6 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String string7 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                String string8 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                String string9 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                String string10 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                String string11 = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                Integer valueOf2 = cursor.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                String string12 = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                String string13 = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                String string14 = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                String string15 = cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16);
                if (!cursor.isNull(columnIndexOrThrow17)) {
                    string = cursor.getString(columnIndexOrThrow17);
                }
                notificationEntity = new NotificationEntity(valueOf, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, valueOf2, string12, string13, string14, string15, string);
            }
            return notificationEntity;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Runs deleteNotificationById for each element inside one outer c()/p()/l() bracket, so each
     * inner call's own c()/p()/l() nests within it. If one delete throws, the loop stops, the
     * outer p() is skipped, and l() still runs. An empty list still calls c(), p() and l().
     */
    @Override
    public final void deleteAllByIds(List<String> notificationIds) {
        this.database.beginTransaction();
        try {
            // A null list fails here when the loop starts, after c() and before p(), and the
            // finally still calls l().
            for(String noifId : notificationIds) {
                deleteNotificationById(noifId);
            }
            // Reached only after every element has been processed without an exception.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    /**
     * Binds one value, or NULL, to the statement from deleteStatement and executes it. It follows
     * the same steps as deleteNotificationById.
     */
    @Override
    public final void deleteByServerId(String notificationId) {
        this.database.assertNotSuspendingTransaction();
        // b() runs before the statement is taken, and c() only after binding, so binding happens
        // outside the c()/l() bracket.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        if (notificationId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, notificationId);
        }
        this.database.beginTransaction();
        try {
            // The affected-row count from executeUpdateDelete is discarded, so a value that
            // matches nothing completes without any signal.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is passed back to d() after l() in every case, including when
            // execution throws.
            this.deleteStatement.release(statement);
        }
    }

    /**
     * Has the same shape as deleteAllByIds, but each element goes to markAsRead
     * and its separate statement. The nesting, empty-list and exception behavior are identical.
     */
    @Override
    public final void deleteAllByServerIds(List<String> serverNotifIds) {
        this.database.beginTransaction();
        try {
            for(String serverNotifId : serverNotifIds) {
                markAsRead(serverNotifId);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Binds one entity through the adapter's e() and inserts it inside a c()/p()/l() bracket. It
     * returns the row id from executeInsert, which is -1 when the insert fails without throwing.
     */
    @Override
    public final long insertNotification(notifications2.NotificationEntity NotificationEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            NotificationInsertAdapter insertAdapter = this.insertionAdapter;
            // a() and d() are paired: the inner finally calls d() even if e() or executeInsert
            // throws, and in that case the exception leaves before p() is reached.
            SupportSQLiteStatement statement = insertAdapter.acquire();
            long lastInsertedId;
            try {
                insertAdapter.bind(statement, NotificationEntity);
                lastInsertedId = statement.executeInsert();
            } finally {
                insertAdapter.release(statement);
            }
            this.database.setTransactionSuccessful();
            // The id is returned from inside the outer try, so l() in the finally runs after the
            // value is computed but before the caller receives it.
            return lastInsertedId;
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Passes the whole list to the adapter's f() inside one c()/p()/l() bracket; if f() throws,
     * p() is skipped and l() still runs. The raw ArrayList means the element type is not checked
     * here.
     */
    @Override
    public final void insertAllNotifications(ArrayList NotificationEntities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(NotificationEntities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    /**
     * Runs a single-statement delete through deleteByIdAdapter, with the same bind, bracket and
     * hand-back order as deleteByServerId.
     */
    @Override
    public final void markAsRead(String notificationId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement =
                this.deleteByIdAdapter.acquire();
        if (notificationId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, notificationId);
        }
        // When called from deleteAllByServerIds, this c() runs inside the outer bracket that
        // method has already opened.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Passing the statement back in the finally keeps a() and d() paired even when
            // executeUpdateDelete throws.
            this.deleteByIdAdapter.release(statement);
        }
    }

    /**
     * Has the same body as deleteByServerId and uses deleteStatement; deleteAllByIds calls it once
     * per element inside its outer bracket.
     */
    public final void deleteNotificationById(String notificationId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement =
                this.deleteStatement.acquire();
        if (notificationId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, notificationId);
        }
        // Nested inside deleteAllByIds, this c() and the p() below bracket only this one delete
        // within the outer bracket.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Like the other single deletes, the statement goes back to d() only after l(),
            // whether or not execution threw.
            this.deleteStatement.release(statement);
        }
    }
}

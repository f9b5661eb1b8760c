/*
 * Writes one NotificationEntity as a new NOTIFICATIONS row: c() supplies the seventeen-column
 * INSERT and e binds the entity's fields to its placeholders. The adapter is built on a
 * NotificationsDatabase. The bind order in e must track the column list in c(), or values land in
 * the wrong columns.
 */
package notifications;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.sc.feature_notifications.data.database.NotificationsDatabase;

import notifications2.NotificationEntity;

public final class NotificationInsertAdapter extends androidx.room.g_2 {
    /**
     * SQLite parameters are 1-based, so notificationId binds to index 1 and version to index 17,
     * in the same order as the column list. Each null field binds SQL NULL instead of a value.
     */
    @Override
    public void e(SupportSQLiteStatement statement, Object item) {
        // item must be a NotificationEntity; any other type throws ClassCastException here.
        NotificationEntity entity = (NotificationEntity) item;
        if (entity.notificationId == null) {
            statement.bindNull(1);
        } else {
            // The Integer id goes through intValue() and is widened to long for bindLong, so 42
            // binds as 42L.
            statement.bindLong(1, entity.notificationId.intValue());
        }
        if (entity.serverNotificationId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.serverNotificationId);
        }
        if (entity.status == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.status);
        }
        if (entity.topic == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.topic);
        }
        if (entity.timeStamp == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.timeStamp);
        }
        if (entity.date == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.date);
        }
        if (entity.month == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.month);
        }
        if (entity.time == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.time);
        }
        if (entity.subject == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.subject);
        }
        if (entity.description == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.description);
        }
        if (entity.messageType == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.messageType);
        }
        if (entity.pinned == null) {
            statement.bindNull(12);
        } else {
            // pinned is one of only two fields bound as an integer. Every other field from index 2
            // to 17 is bound as a string.
            statement.bindLong(12, entity.pinned.intValue());
        }
        if (entity.linkInfo == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.linkInfo);
        }
        if (entity.routeInfo == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.routeInfo);
        }
        if (entity.payload == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.payload);
        }
        if (entity.deeplinkEnabled == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, entity.deeplinkEnabled);
        }
        if (entity.version == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.version);
        }
    }

    public NotificationInsertAdapter(NotificationsDatabase database) {
        super(database);
    }

    @Override
    public String c() {
        // INSERT OR ABORT makes a constraint violation, such as a duplicate key, abort the
        // statement with an error rather than replace the existing row.
        return "INSERT OR ABORT INTO `NOTIFICATIONS` (`notif_id`,`serverNotifID`,`status`,`topic`,`timeStamp`,`date`,`month`,`time`,`subject`,`description`,`messageType`,`pinned`,`linkInfo`,`routeInfo`,`payload`,`deeplinkEnabled`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}

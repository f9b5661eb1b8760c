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

public final class NotificationInsertAdapter extends androidx.room.EntityInsertionAdapter {
    /**
     * SQLite parameters are 1-based, so notificationId binds to index 1 and version to index 17,
     * in the same order as the column list. Each null field binds SQL NULL instead of a value.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, Object item) {
        // item must be a NotificationEntity; any other type throws ClassCastException here.
        NotificationEntity entity = (NotificationEntity) item;
        if (entity.getNotificationId() == null) {
            statement.bindNull(1);
        } else {
            // The Integer id goes through intValue() and is widened to long for bindLong, so 42
            // binds as 42L.
            statement.bindLong(1, entity.getNotificationId().intValue());
        }
        if (entity.getServerNotificationId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getServerNotificationId());
        }
        if (entity.getStatus() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getStatus());
        }
        if (entity.getTopic() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getTopic());
        }
        if (entity.getTimeStamp() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getTimeStamp());
        }
        if (entity.getDate() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getDate());
        }
        if (entity.getMonth() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getMonth());
        }
        if (entity.getTime() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getTime());
        }
        if (entity.getSubject() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getSubject());
        }
        if (entity.getDescription() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getDescription());
        }
        if (entity.getMessageType() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getMessageType());
        }
        if (entity.getPinned() == null) {
            statement.bindNull(12);
        } else {
            // pinned is one of only two fields bound as an integer. Every other field from index 2
            // to 17 is bound as a string.
            statement.bindLong(12, entity.getPinned().intValue());
        }
        if (entity.getLinkInfo() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.getLinkInfo());
        }
        if (entity.getRouteInfo() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.getRouteInfo());
        }
        if (entity.getPayload() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.getPayload());
        }
        if (entity.getDeeplinkEnabled() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, entity.getDeeplinkEnabled());
        }
        if (entity.getVersion() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.getVersion());
        }
    }

    public NotificationInsertAdapter(NotificationsDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // INSERT OR ABORT makes a constraint violation, such as a duplicate key, abort the
        // statement with an error rather than replace the existing row.
        return "INSERT OR ABORT INTO `NOTIFICATIONS` (`notif_id`,`serverNotifID`,`status`,`topic`,`timeStamp`,`date`,`month`,`time`,`subject`,`description`,`messageType`,`pinned`,`linkInfo`,`routeInfo`,`payload`,`deeplinkEnabled`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}

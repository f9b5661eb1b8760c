/*
 * Supplies the SQL that deletes every notification whose serverNotifID equals the single bound
 * parameter. If several rows share that id, all of them are removed.
 */
package notifications;

import androidx.room.SharedSQLiteStatement;

import com.sc.feature_notifications.data.database.NotificationsDatabase;

public final class DeleteNotificationByServerIdStatement extends SharedSQLiteStatement {
    public DeleteNotificationByServerIdStatement(NotificationsDatabase notificationsDatabase) {
        super(notificationsDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from NOTIFICATIONS WHERE serverNotifID = ?";
    }
}

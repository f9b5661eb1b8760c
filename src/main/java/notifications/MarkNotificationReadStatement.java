/*
 * Supplies the SQL that sets status to 'read' on rows whose serverNotifID equals the single bound
 * parameter. If no row matches, nothing changes.
 */
package notifications;

import androidx.room.SharedSQLiteStatement;

import com.sc.feature_notifications.data.database.NotificationsDatabase;

public final class MarkNotificationReadStatement extends SharedSQLiteStatement {
    public MarkNotificationReadStatement(NotificationsDatabase notificationsDatabase) {
        super(notificationsDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE NOTIFICATIONS SET status='read' WHERE serverNotifID = ?";
    }
}

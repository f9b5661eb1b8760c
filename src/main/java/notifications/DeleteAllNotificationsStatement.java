/*
 * Supplies the SQL that empties the NOTIFICATIONS table. It has no WHERE clause and no parameters,
 * so nothing is bound before it runs.
 */
package notifications;

import androidx.room.SharedSQLiteStatement;

import com.sc.feature_notifications.data.database.NotificationsDatabase;

public final class DeleteAllNotificationsStatement extends SharedSQLiteStatement {
    public DeleteAllNotificationsStatement(NotificationsDatabase notificationsDatabase) {
        super(notificationsDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from NOTIFICATIONS";
    }
}

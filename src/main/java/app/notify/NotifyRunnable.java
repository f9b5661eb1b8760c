/*
 * Runnable that, when run, passes a stored list of notifications to the holder on its
 * NotificationsDependencies.
 */
package app.notify;

import java.util.ArrayList;

import app.checks.NullChecks;

public final class NotifyRunnable implements Runnable {

    public final NotificationsDependencies owner;
    public final ArrayList notificationList;

    public NotifyRunnable(NotificationsDependencies dependencies, ArrayList notifications) {
        owner = dependencies;
        notificationList = notifications;
    }

    /**
     * Both arguments go through NullChecks.checkParameter before the holder is touched. The holder
     * receives the list reference given to the constructor, not a new list.
     */
    private static void deliver(NotificationsDependencies notificationsDependencies, ArrayList arrayList) {
        NullChecks.checkParameter(notificationsDependencies, "this$0");
        NullChecks.checkParameter(arrayList, "$notificationList");
        notificationsDependencies.notificationsHolder.update(arrayList);
    }

    @Override
    public final void run() {
        deliver(owner, notificationList);
    }
}

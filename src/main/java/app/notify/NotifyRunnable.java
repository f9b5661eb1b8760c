/*
 * Runnable that, when run, inserts a stored list of notifications through the DAO of its
 * NotificationsDependencies.
 */
package app.notify;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyRunnable implements Runnable {

    public final NotificationsDependencies owner;
    public final ArrayList notificationList;

    public NotifyRunnable(NotificationsDependencies dependencies, ArrayList notifications) {
        owner = dependencies;
        notificationList = notifications;
    }

    /**
     * Both arguments are null-checked before the DAO is touched. The DAO inserts the list given to
     * the constructor, not a copy.
     */
    private static void deliver(NotificationsDependencies notificationsDependencies, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(notificationsDependencies, "this$0");
        Intrinsics.checkNotNullParameter(arrayList, "$notificationList");
        notificationsDependencies.getDatabaseDAO().insertAllNotifications(arrayList);
    }

    @Override
    public final void run() {
        deliver(owner, notificationList);
    }
}

/*
 * Marks the inbox badge visible, forces an inbox refresh, then starts the inbox listener with
 * badge reset, in that fixed order.
 */
package com.sc.feature_notifications.domain.useCases

import app.shell.NotificationInboxManager

class AfterRegisterNotificationInboxUseCase(
    private val notificationInbox: NotificationInboxManager
) {

    suspend operator fun invoke() {
        notificationInbox.updateInboxState(badgeVisible = true)
        notificationInbox.refreshInbox(forceRefresh = true)
        notificationInbox.startInboxListener(startListener = true, resetBadge = true)
    }
}

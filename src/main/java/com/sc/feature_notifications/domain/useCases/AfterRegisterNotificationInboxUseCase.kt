/*
 * Marks the inbox badge visible, refreshes the inbox, then starts the inbox listener with
 * badge reset, in that fixed order.
 */
package com.sc.feature_notifications.domain.useCases

import app.shell.NotificationInboxManager

class AfterRegisterNotificationInboxUseCase(
    private val notificationInbox: NotificationInboxManager
) {

    suspend operator fun invoke() {
        notificationInbox.setBadgeVisible(true)
        notificationInbox.refreshInbox()
        notificationInbox.startInboxListener(startListener = true, resetBadge = true)
    }
}

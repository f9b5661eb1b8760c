/*
 * Switches the inbox on, clears the need for the settings dialog, then switches marketing
 * alerts on and updates the subscription, in that fixed order.
 */
package com.sc.feature_notifications.domain.useCases

import app.shell.NotificationInboxManager

class AfterRegisterNotificationInboxUseCase(
    private val notificationInbox: NotificationInboxManager
) {

    suspend operator fun invoke() {
        notificationInbox.setBadgeVisible(true)
        notificationInbox.refreshInbox()
        notificationInbox.setMarketingAlertEnabled(isEnabled = true, isConfirmed = true)
    }
}

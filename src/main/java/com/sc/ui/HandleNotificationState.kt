/*
 * Waits two seconds, syncs notification preferences, then reacts to each
 * DeviceNotificationSettingsStatus emitted by unreadCountFlow. Disabled banking or marketing
 * alerts each open the settings dialog with their own title and message. Fully disabled
 * notifications add an analytics field, send a page event and open the settings dialog.
 */
package com.sc.ui

import com.sc.core_logger.Logger
import com.sc.core_model.manager.DeviceNotificationSettingsStatus
import crypto.StringDecryptor
import kotlinx.coroutines.delay
import unnamed.OperationAnalyticsID

private suspend fun MainActivity.handleNotificationState() {
    // delay suspends without blocking the main thread and ends early if the coroutine is
    // cancelled.
    delay(2000)
    Logger.debug(StringDecryptor.decrypt(37959))
    notificationInboxManager.syncPreferences()
    // collect only returns when the flow completes, so this coroutine stays here while the flow
    // stays open.
    notificationInboxManager.getUnreadCountFlow().collect { action ->
        Logger.debug(StringDecryptor.decrypt(27505) + action)
        when (action) {
            DeviceNotificationSettingsStatus.BANKING_ALERT_DISABLED -> showSettingDialog(StringDecryptor.decrypt(27513), stringResources.get(StringDecryptor.decrypt(27512)))
            DeviceNotificationSettingsStatus.MARKETING_ALERT_DISABLED ->
                showSettingDialog(StringDecryptor.decrypt(27511), stringResources.get(StringDecryptor.decrypt(27510)))
            DeviceNotificationSettingsStatus.NOTIFICATION_DISABLED -> {
                standardAnalytics.addAnalyticsField(
                    StringDecryptor.decrypt(27506),
                    StringDecryptor.decrypt(27507),
                    StringDecryptor.decrypt(27508)
                )
                standardAnalytics.sendPage(OperationAnalyticsID.PushNotificationDisabledPopup.value)
                showSettingDialog(description = stringResources.get(StringDecryptor.decrypt(27509)))
            }
            else -> {
                // Do nothing
            }
        }
    }
}

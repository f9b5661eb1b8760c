/*
 * What the device's notification settings call for: nothing yet (INIT), nothing to show (NONE),
 * or a prompt because notifications, banking alerts or marketing alerts are switched off.
 */
package com.sc.core_model.manager

enum class DeviceNotificationSettingsStatus {
    INIT,
    NONE,
    NOTIFICATION_DISABLED,
    BANKING_ALERT_DISABLED,
    MARKETING_ALERT_DISABLED
}

/*
 * What the change-alert-settings screen is opened for: turning notifications on, registering,
 * reading the push-notification state, or toggling it. The key is the constant's name.
 */
package com.sc.core_model.manager

enum class ChangeAlertSettingType {
    TURN_ON,
    REGISTRATION,
    FETCH_PUSH_NOTIFICATION,
    TOGGLE_PUSH_NOTIFICATION;

    val key: String get() = name
}

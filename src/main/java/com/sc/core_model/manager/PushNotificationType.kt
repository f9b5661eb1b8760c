/*
 * The push notification preferences a customer can switch: all push notifications, banking alerts
 * and marketing alerts. key is the preference's request key (the entry name; the tree holds no
 * other value for it).
 */
package com.sc.core_model.manager

enum class PushNotificationType {
    PUSH_NOTIFICATION,
    PUSH_NOTIFICATION_BANKING_ALERT,
    PUSH_NOTIFICATION_MARKETING_ALERT;

    val key: String get() = name
}

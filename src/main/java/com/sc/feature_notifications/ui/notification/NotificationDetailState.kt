/*
 * State of the notification detail screen: Started while it shows the message (and again after a
 * successful delete), DeleteError after a delete that failed.
 */
package com.sc.feature_notifications.ui.notification

sealed class NotificationDetailState {
    object Started : NotificationDetailState()

    object DeleteError : NotificationDetailState()
}

/*
 * Closed set of three UI actions: none, open and close.
 */
package com.sc.feature_notifications.ui.notification

sealed class NotificationScreenAction {

    object NotificationActionNone : NotificationScreenAction()

    object NotificationActionOpen : NotificationScreenAction()

    object NotificationActionClose : NotificationScreenAction()
}

/*
 * Closed set of destinations a notification can lead to, including one default object.
 */
package ui.notification

sealed interface NotificationDestination {

    object DefaultNotificationDestination : NotificationDestination
}

/*
 * Four singleton tab destinations, so exhaustive when checks over NotificationDestination must
 * cover each of them.
 */
package ui.notification

sealed class NotificationTab : NotificationDestination {
    object HomeTab : NotificationTab()
    object InsightsTab : NotificationTab()
    object SettingsTab : NotificationTab()
    object HistoryTab : NotificationTab()
}

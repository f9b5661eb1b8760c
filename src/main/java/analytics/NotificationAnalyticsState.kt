/*
 * Process-wide analytics flags of the notification opt-in flow: whether the opt-in popup has
 * already been tracked, so it is sent once.
 */
package analytics

object NotificationAnalyticsState {
    var isPopupTracked: Boolean = false
}

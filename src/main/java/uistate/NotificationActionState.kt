/*
 * State of the inbox tools bar before any action has run.
 */
package uistate

sealed class NotificationActionState {
    object Idle : NotificationActionState()
}

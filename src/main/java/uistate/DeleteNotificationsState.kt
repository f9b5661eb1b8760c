/*
 * Outcome of deleting the selected inbox notifications, shown by the inbox tools bar.
 */
package uistate

sealed class DeleteNotificationsState {
    object Success : DeleteNotificationsState()

    object Failure : DeleteNotificationsState()
}

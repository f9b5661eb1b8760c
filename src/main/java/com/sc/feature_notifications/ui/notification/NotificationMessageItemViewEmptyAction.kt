/*
 * A shared do-nothing callback for places that need an action.
 */
package com.sc.feature_notifications.ui.notification

internal object NotificationMessageItemViewEmptyAction : () -> Unit {

    override fun invoke() {

    }
}

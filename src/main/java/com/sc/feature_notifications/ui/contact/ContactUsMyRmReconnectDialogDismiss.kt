/*
 * A no-op dismiss callback: invoking it does nothing.
 */
package com.sc.feature_notifications.ui.contact

internal object ContactUsMyRmReconnectDialogDismiss : () -> Unit {
    override fun invoke() {
    }
}

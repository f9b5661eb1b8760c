/*
 * A no-op dismiss callback: invoking it does nothing.
 */
package com.sc.feature_notifications.ui.contact

internal object ContactUsStacyDialogDismiss : () -> Unit {
    override fun invoke() {
    }
}

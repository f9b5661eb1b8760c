/*
 * No-op default for the dialog's buttonClick, so clicks do nothing.
 */
package com.sc.feature_notifications.ui.contact

object ContactUsClickToCallDialogComponentDefaultClick : () -> Unit {
    override fun invoke() {}
}

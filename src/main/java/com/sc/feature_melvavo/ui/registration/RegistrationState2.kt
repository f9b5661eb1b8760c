/*
 * Lists the screen states for registration, from idle and loading through success, error and
 * dismissal, plus visibility and enablement flags and a notification dialog that carries its own
 * mode and dismiss callback.
 */
package com.sc.feature_melvavo.ui.registration

import com.sc.feature_melvavo.ui.notification.NotificationDialogMode

// Sealed interface representing all UI states
sealed interface  RegistrationState2 {
    object Idle : RegistrationState2
    object Loading : RegistrationState2
    object Success : RegistrationState2
    data class Error(
        val cause : java.lang.Exception? = null,
        val isRetryable: Boolean = false,
    ) : RegistrationState2

    data class Visible(val visible: Boolean = false) : RegistrationState2
    data class Enabled(val enabled: Boolean = false) : RegistrationState2
    data class NotificationDialog(
        val onDismiss: () -> Unit,
        val dialogMode: NotificationDialogMode,
    ) : RegistrationState2
    object Dismissed : RegistrationState2
}

/*
 * Completes the soft-token registration once the server has responded, then disables the mobile
 * key and marks notification 0 as read. If the mobile key API reports permission for the
 * application context, the patch step runs at once. Otherwise the action hides loading and
 * publishes a notification dialog state, whose action runs the same patch when invoked.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.lifecycle.viewModelScope
import com.sc.core_logger.Logger
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyException
import com.sc.feature_melvavo.ui.notification.NotificationDialogMode
import crypto.StringLookup
import kotlinx.coroutines.launch

internal class ActivateServerMelvaVoResponseAction(private val viewModel: MobileKeyViewModel) {

    suspend fun run() {
        try {
            viewModel.settingsRepository.value.let { useCase ->
                useCase(viewModel.phoneNumber)
            }

            Logger.debug(StringLookup.a(39050))

            viewModel.getMobileKeyApi().setBadgeVisible(false)
            viewModel.getMobileKeyApi().markNotificationRead(0)

            // Both branches end in startPatchDeviceRegistration. The only difference is whether
            // the user is first shown the enable-notifications dialog.
            if (viewModel.getMobileKeyApi().hasPermission(viewModel.applicationContext.value)) {
                viewModel.showLoading()
                viewModel.viewModelScope.launch {
                    viewModel.startPatchDeviceRegistration()
                }
            } else {
                val state = RegistrationState2.NotificationDialog(
                    ActivateServerMelvaVoResponseDialogAction(viewModel),
                    NotificationDialogMode.SOFT_TOKEN_NOTIFICATION_INIT_ENABLE
                )
                viewModel.hideLoading()
                viewModel.uiState.value = state
            }

        } catch (e: MobileKeyException) {
            // Only MobileKeyException is caught here; it is logged and turned into the failure
            // state.
            viewModel.preferenceStore.value.logException(e)
            viewModel.showFailure()
        }
    }
}

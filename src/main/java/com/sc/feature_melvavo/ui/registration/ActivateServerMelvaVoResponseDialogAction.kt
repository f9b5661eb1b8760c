/*
 * A zero-argument function object used as a dialog action. Invoking it shows loading and launches
 * the device-registration patch in the view model's scope.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ActivateServerMelvaVoResponseDialogAction(private val viewModel: MobileKeyViewModel) :
    () -> Unit {

    override fun invoke() {
        viewModel.showLoading()
        viewModel.viewModelScope.launch {
            viewModel.startPatchDeviceRegistration()
        }
    }
}

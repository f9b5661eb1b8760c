/*
 * Reads four license values from the server's registration response and passes them to the SDK's
 * activateLicense, together with the tracker's identifier. It then launches the activation request
 * with the model that comes back.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import crypto.StringLookup

internal class ActivateMelvaVoLicenseAction(
    private val response: Map<String, Any>,
    private val viewModel: MobileKeyViewModel,
    private val serialNumber: String
) {
    suspend fun run() {
        // A missing key gives the string "null", because toString is called on a null value, not
        // an exception.
        val melvaVoLicense =
            response[StringLookup.a(40772)].toString()
        val melvaVoLicensePwd = response[StringLookup.a(40770)].toString()
        val deviceIdentifier = response[StringLookup.a(40773)].toString()
        val appPassword = response[StringLookup.a(40771)].toString()

        val mobileKeyActivateLicenseModel =
            viewModel.getMobileKeySdk().provision(
                melvaVoLicense,
                melvaVoLicensePwd,
                deviceIdentifier,
                appPassword,
                viewModel.tracker.value.getServerTime()
            )

        // The activation request runs in its own coroutine, so run returns before that request
        // completes.
        viewModel.viewModelScope.launch {
            ActivateMelvaVoLicenseLaunchAction(viewModel, serialNumber, mobileKeyActivateLicenseModel).run()
        }

    }
}

/*
 * Sends the license-activation request for a serial number, using the device code the SDK produced
 * during license activation and a fixed value of 1. Error and partial results go to showError with
 * code 2. On success the action reads the first map in the response, stores the device identifier
 * and mobile number on the view model and moves the UI to Loading.
 */
package com.sc.feature_melvavo.ui.registration

import mobilekey.MobileKeyActivateLicenseModel
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import crypto.StringLookup
import com.sc.feature_melvavo.ui.registration.MobileKeyViewModel.Companion.showError
import com.sc.feature_melvavo.ui.registration.MobileKeyViewModel.Companion.getRegistrationUseCase

internal class ActivateMelvaVoLicenseLaunchAction(
    private val viewModel: MobileKeyViewModel,
    private val serialNumber: String,
    private val thisRun: MobileKeyActivateLicenseModel
) {
    suspend fun run() {
        // The same key names the serial number in the request and the mobile number read back from
        // the response.
        val serialNumberKey = StringLookup.a(40006)

        val useCase = viewModel.getRegistrationUseCase()

        val params = mapOf(
            StringLookup.a(40008) to thisRun.deviceCode,
            serialNumberKey to serialNumber,
            StringLookup.a(40009) to 1,
        )
        when (val result = useCase.melvaVoRepository.updateByKey(serialNumber, params)) {
            is ApiResult.ErrorResult, is ApiResult.PartialResult -> {
                viewModel.showError(result.exceptionOrNull())
            }

            is ApiResult.SuccessResult -> {
                viewModel.hideLoading()
                // first() throws on an empty list, and nothing in this method catches it.
                val data = (result.data as List<*>).first() as Map<*, *>
                viewModel.deviceIdentifier = data[StringLookup.a(40010)].toString()
                viewModel.mobileNumber = data[serialNumberKey].toString()
                viewModel.hideLoading()
                viewModel.uiState.value = RegistrationState2.Loading
            }

            else -> {}
        }
    }
}

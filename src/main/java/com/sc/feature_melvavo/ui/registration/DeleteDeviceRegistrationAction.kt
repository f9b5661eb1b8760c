/*
 * Deletes the device's existing registration and then carries on with the registration flow. run
 * fetches the device registrations, takes the id of the first one and deletes it. finish then
 * either creates a new device registration or starts registration, depending on the constructor
 * flag. A failed fetch or any thrown exception still reaches finish, but a deletion that does not
 * succeed stops the flow with the screen's error (the spinner hidden).
 */
package com.sc.feature_melvavo.ui.registration

import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import app.session3.ExceptionMessages
import com.sc.core_logger.Logger
import crypto.StringLookup
import com.sc.feature_melvavo.ui.registration.MobileKeyViewModel.Companion.getRegistrationUseCase
import com.sc.feature_melvavo.ui.registration.MobileKeyViewModel.Companion.showError

internal class DeleteDeviceRegistrationAction(
    private val viewModel: MobileKeyViewModel,
    private val startCreateRegistration: Boolean
) {
    suspend fun run() {
        viewModel.prepareErrorDialog()
        try {
            viewModel.showLoading()
            val useCase = viewModel.getRegistrationUseCase()
            when (val response = useCase.melvaVoRepository.queryByPairs(emptyList())) {
                is ApiResult.SuccessResult -> {
                    val deviceRegistration =
                        (response.data as List<*>)[0] as Map<*, *>
                    val deviceRegistrationId =
                        deviceRegistration[StringLookup.a(29063)].toString()
                    viewModel.prepareErrorDialog()
                    // Only a successful deletion moves on to the next step; any other result shows the error
                    val deleteResponse = useCase.melvaVoRepository.deleteByKey(deviceRegistrationId, emptyMap())
                    if (deleteResponse is ApiResult.SuccessResult) {
                        finish()
                    } else {
                        viewModel.showError(deleteResponse.exceptionOrNull())
                    }
                }

                else -> {
                    finish()
                }
            }
        } catch (e: Exception) {
            // Every exception is only logged, so the flow always continues through finish.
            com.sc.core_logger.Logger.debug(
                ExceptionMessages.concatWithException(StringLookup.a(29064), e)
            )
            finish()
        }
    }

    private fun finish() {
        // True chains into creating a registration; false restarts the whole registration.
        if (startCreateRegistration) {
            viewModel.createDeviceRegistration()
        } else {
            viewModel.startRegistration()
        }

    }
}

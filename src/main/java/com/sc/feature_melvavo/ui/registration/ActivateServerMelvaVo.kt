/*
 * Sends the server soft-token activation request built from the device key, sequence number,
 * mobile number and OTP, then branches on the ApiResult to continue or show an error.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.lifecycle.viewModelScope
import constants.DefaultStrings
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import app.network.response.ApiResult

internal suspend fun MobileKeyViewModel.activateServerMelvaVo(
    sequenceNumber: String,
    otp: String
) {
    val apiResult = registrationUseCase.value.melvaVoRepository.updateByKey(
        DefaultStrings.primaryText, mapOf(
            an_2.a(11768) to deviceKey,
            an_2.a(11769) to sequenceNumber,
            an_2.a(11770) to mobileNumber,
            an_2.a(11771) to otp
        )
    )

    // On success, response handling runs in a new coroutine in viewModelScope. Partial and error
    // results are treated alike, and any other result does nothing here.
    when (apiResult) {
        is ApiResult.SuccessResult -> viewModelScope.launch { ActivateServerMelvaVoResponseAction(this@activateServerMelvaVo).run() }
        is ApiResult.PartialResult, is ApiResult.ErrorResult -> {
            hideLoading()
            uiState.value = RegistrationState2.Error()
        }
        else -> {}
    }
}

/*
 * Completes soft token registration with the server, using the serial number and auth code that
 * initMelvaVoRegistration takes from DefaultStrings. On success, two values from the response go
 * with the serial number to the SDK's register call. handleMelvaVoServerRegistration then runs
 * in a new coroutine.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import strings.StringDecryptor.decrypt

fun MobileKeyViewModel.melvaVoServerRegistration(
    serialNumber: String,
    authCode: String,
) {
    viewModelScope.launch {
        val params =
            mapOf(decrypt(32047) to serialNumber, decrypt(32048) to authCode)
        val data = registrationUseCase.value.melvaVoRepository.insertByKey(serialNumber, params)
        // Failures here hide loading and publish RegistrationState2.Error with false on
        // errorEvent, unlike the earlier steps, which call showError.
        when (data) {
            is ApiResult.ErrorResult -> {
                val error = data.exceptionOrNull()
                hideLoading()
                errorEvent.value = RegistrationState2.Error(error, false)
            }

            is ApiResult.PartialResult -> {
                val error = data.exceptionOrNull()
                hideLoading()
                errorEvent.value = RegistrationState2.Error(error, false)
            }

            is ApiResult.SuccessResult -> {
                val rows = data.data
                try {
                    // Parsing and the SDK register call share one try. An exception from either
                    // shows the failure state and skips the follow-up step.
                    val response = rows!!.first() as Map<String, Any?>
                    val protectorSecret = "${response[decrypt(32049)]}"
                    val nominationCode = "${response[decrypt(32050)]}"
                    mobileKeySdk.value.storeCredentials(serialNumber, nominationCode, protectorSecret)
                    // The follow-up is launched only after register has returned without throwing.
                    viewModelScope.launch {
                        MelvaVoServerRegistrationAction(this@melvaVoServerRegistration, serialNumber).run()
                    }
                } catch (noerror: Exception) {
                    showFailure()
                }
            }

            else -> {}
        }
    }
}

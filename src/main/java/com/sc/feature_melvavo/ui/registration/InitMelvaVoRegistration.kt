/*
 * Registers the device for a soft token on a coroutine in the view model's scope, sending the
 * registration id with a fixed map of decrypted keys and values. A successful response yields a
 * device id for the SDK and two strings kept in the shared DefaultStrings holder. The flow then
 * goes either to the email OTP step or to melvaVoServerRegistration.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.lifecycle.viewModelScope
import constants.DefaultStrings
import kotlinx.coroutines.launch
import com.sc.feature_melvavo.ui.registration.MobileKeyViewModel.Companion.showError
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import strings.StringDecryptor.decrypt

fun MobileKeyViewModel.initMelvaVoRegistration(regId: String) {
    viewModelScope.launch {
        val mapOf =
            mapOf(decrypt(11426) to decrypt(11427), decrypt(11428) to decrypt(11429))

        // Error and partial results both go to showError; only a success result continues the
        // flow.
        val result = registrationUseCase.value.melvaVoRepository.insertByKey(regId, mapOf)
        when (result) {
            is ApiResult.ErrorResult -> showError(result.exceptionOrNull())
            is ApiResult.PartialResult -> showError(result.exceptionOrNull())
            is ApiResult.SuccessResult -> {
                val rows = result.data
                try {
                    // An empty data list or a non-map first element throws and lands in the catch.
                    // A missing key does not throw: interpolation turns it into the text "null".
                    val response = rows!!.first() as Map<String, Any?>
                    val deviceId = "${(response)[decrypt(11430)]}"
                    mobileKeySdk.value.setSessionKey(deviceId)
                    // These shared fields are written before the branch, so
                    // melvaVoServerRegistration receives exactly the values read here.
                    DefaultStrings.primaryText = "${response[decrypt(11431)]}"
                    DefaultStrings.secondaryText = "${response[decrypt(11432)]}"
                    if (isHongKongEligible()) {
                        startEmailOtp()
                    } else {
                        melvaVoServerRegistration(DefaultStrings.primaryText, DefaultStrings.secondaryText)
                    }
                } catch (noerror: Exception) {
                    showFailure()
                }
            }

            else -> {}
        }
    }
}

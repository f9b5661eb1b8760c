/*
 * Requests an OAuth token using the grant type, the device id and fixed decrypted parameters. It
 * passes any access token to the pin store, then starts device registration with the given
 * registration id.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.sc.feature_melvavo.ui.registration.MobileKeyViewModel.Companion.showError
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import strings.StringDecryptor.decrypt

fun MobileKeyViewModel.oauth2Token(
    grantType: String,
    deviceId: String,
    registrationId: String,
) {
    viewModelScope.launch {
        // Two different keys carry the same decrypted value.
        val mapOf =
            mapOf(decrypt(20590) to grantType, decrypt(20591) to deviceId, decrypt(20593) to decrypt(20592), decrypt(20594) to decrypt(20592), decrypt(20595) to decrypt(
                20596),
            )

        when (val response =
            registrationUseCase.value.melvaVoRepository.queryByStringFields(mapOf)) {
            is ApiResult.ErrorResult -> {
                showError(response.exceptionOrNull())
            }

            is ApiResult.PartialResult -> {
                showError(response.exceptionOrNull())
            }

            is ApiResult.SuccessResult -> {
                // A success result with a null access token skips the pin store but still goes on
                // to registration. Errors stop here after showError, so initMelvaVoRegistration
                // runs only on success.
                val data = response.data!![0]
                val accessToken: Any? = (data as Map<String, Any?>)[decrypt(20597)]
                if (accessToken != null) pinStore.value.onToken(accessToken.toString())
                initMelvaVoRegistration(registrationId)
            }

            else -> {}
        }
    }
}

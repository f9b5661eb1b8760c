/*
 * First step of server registration. It sends the SDK's registration public key and key id for the
 * serial number. Error and partial results go to showError with code 2. On success the first
 * response map is handed to ActivateMelvaVoLicenseAction, launched in the view model's scope.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.lifecycle.viewModelScope
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import crypto.StringLookup
import kotlinx.coroutines.launch
import com.sc.feature_melvavo.ui.registration.MobileKeyViewModel.Companion.showError
import com.sc.feature_melvavo.ui.registration.MobileKeyViewModel.Companion.getRegistrationUseCase

internal class MelvaVoServerRegistrationAction(
    private val viewModel: MobileKeyViewModel,
    private val serialNumber: String
) {
    suspend fun run() {
        val useCase = viewModel.getRegistrationUseCase()
        val params = mapOf(
            StringLookup.a(27046) to viewModel.getMobileKeySdk().sessionState.sessionKey,
            StringLookup.a(27047) to viewModel.getMobileKeySdk().sessionState.clientId
        )
        when (val result = useCase.melvaVoRepository.insertByKey(serialNumber, params)) {
            is ApiResult.ErrorResult, is ApiResult.PartialResult -> {
                viewModel.showError(result.exceptionOrNull())
            }

            is ApiResult.SuccessResult -> {
                // This catch covers only the cast and first(). For example, an empty list throws
                // NoSuchElementException and the action shows failure. Exceptions thrown inside
                // the launched coroutine are not caught here, because launch returns immediately.
                try {
                    val response =
                        (result.data as List<*>).first() as Map<String, Any>
                    viewModel.viewModelScope.launch {
                        ActivateMelvaVoLicenseAction(response, viewModel, serialNumber).run()
                    }
                } catch (e: Exception) {
                    viewModel.showFailure()
                }
            }

            else -> {}
        }
    }
}

/*
 * Requests a validation of the given type from the soft-token repository and routes the result
 * into the login view model. Success lets the login go on (handlePostponeLogin), a partial result
 * resets the view model's state, and an error runs OtpErrorHandler. After whichever branch runs, the
 * mobile-key activation dialog is shown when the type matches one looked-up value.
 */
package com.sc.feature_authentication.ui.login

import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FAState
import crypto.StringLookup
import app.network.response.ApiResult
import app.melvavo.session.MelvaVoDependencies
import org.koin.core.component.get

/** Open the OTP screen with a validation method. */
internal class LoginViewModelOpenOtpScreen(
    private val viewModel: LoginViewModel,
    private val validationType: String,
) {
    suspend fun run() {
        val repository = viewModel.get<MelvaVoDependencies>().melvaVoRepository
        // The request body is a single-entry map: a looked-up key mapped to the validation type.
        val result = repository.queryByStringFields(mapOf(StringLookup.lookup(20244) to validationType))

        when (result) {
            // The validation went through, so the login goes on as after an OTP step.
            is ApiResult.SuccessResult<*> -> viewModel.handlePostponeLogin()
            is ApiResult.PartialResult<*> -> {
                // clearRequested is set to false before the state reset here and before the
                // failure handler below; the success branch leaves it unchanged.
                viewModel.clearRequested.value = false
                viewModel.resetState(false, false)
            }
            is ApiResult.ErrorResult -> {
                viewModel.clearRequested.value = false
                viewModel.OtpErrorHandler(result, validationType).invoke()
            }
            else -> {}
        }

        // This check runs after the result branch for every outcome, including results that match
        // no branch.
        if (validationType == StringLookup.lookup(20245)) {
            viewModel.setMobileKey2FAState(MobileKey2FAState.ActivateMobileDialog)
        }
    }
}

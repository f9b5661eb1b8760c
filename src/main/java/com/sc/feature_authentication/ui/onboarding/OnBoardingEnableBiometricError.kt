/*
 * Handles a failed biometric prompt: it logs the exception message, hides loading and opens
 * EnableBiometricExceptionEntity with a lookup code.
 */
package com.sc.feature_authentication.ui.onboarding

import app.auth.EnableBiometricExceptionEntity
import com.sc.core_logger.Logger
import crypto.StringLookup

class OnBoardingEnableBiometricError(
    private val viewModel: OnBoardingViewModel
) : suspend (Exception) -> Unit {
    override suspend fun invoke(error: Exception) {
        Logger.debug(StringLookup.lookup(31151) + error.message)
        viewModel.hideLoading()
        viewModel.actionState.value = OnBoardingAction.Open(type = EnableBiometricExceptionEntity(code = StringLookup.lookup(31152)))
    }
}

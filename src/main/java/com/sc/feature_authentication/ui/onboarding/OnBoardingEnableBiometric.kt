/*
 * Starts biometric enrollment by asking biometricPromptManager to authenticate on the given
 * activity, with new success and error handlers bound to the same view model.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

class OnBoardingEnableBiometric(
    private val viewModel: OnBoardingViewModel,
    private val activity: FragmentActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.biometricPromptManager.authenticate(activity,OnBoardingEnableBiometricSuccess(viewModel), OnBoardingEnableBiometricError(viewModel))
    }
}

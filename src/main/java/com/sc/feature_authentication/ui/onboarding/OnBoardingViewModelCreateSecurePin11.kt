/*
 * Failure callback for secure PIN creation. It logs the result and error, clears loading, marks
 * first login as done, and publishes an input state to passcodeState.
 */
package com.sc.feature_authentication.ui.onboarding

import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_logger.Logger
import crypto.StringHelper
import app.auth.BaseUobExceptionEntity
import errors.UobError as UobErrorResult

internal class OnBoardingViewModelCreateSecurePin11 (private val viewModel: OnBoardingViewModel) : (UobErrorResult) -> Unit {
    override fun invoke(failure: UobErrorResult) {
        Logger.debug(
            StringHelper.lookup(41247) + failure.result + StringHelper.lookup(41248) + failure.error?.message
        )
        viewModel.setLoading(false)
        Logger.debug(StringHelper.lookup(41249) + failure.result)
        // This flag is written on the failure path too, so it is set whatever the PIN outcome.
        viewModel.secureStorage.putString(
            SecureStorageKeys.ST_FIRST_LOGIN_DONE.value,
            StringHelper.lookup(41250)
        )
        // Observers get a new BaseUobExceptionEntity, not the failure's error.
        viewModel.passcodeState.value =
            OnboardingTracking.Input(BaseUobExceptionEntity())
    }

}

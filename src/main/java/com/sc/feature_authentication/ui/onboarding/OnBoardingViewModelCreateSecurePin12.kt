/*
 * Success callback for secure PIN creation. It records a per-user PIN_CREATED flag in secure
 * storage, then starts inbox notification registration.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.lifecycle.viewModelScope
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_logger.Logger
import crypto.StringHelper
import kotlinx.coroutines.launch

internal class OnBoardingViewModelCreateSecurePin12 (private val viewModel: OnBoardingViewModel) : () -> Unit {
    override fun invoke() {
        Logger.debug(
            StringHelper.lookup(41244) + SecureStorageKeys.PIN_CREATED.value + viewModel.sessionManager.userId()
        )
        // Appending userId makes the flag per user, so it holds a separate value for each
        // signed-in user.
        viewModel.secureStorage.putString(
            SecureStorageKeys.PIN_CREATED.value + viewModel.sessionManager.userId(),
            StringHelper.lookup(41245)
        )
        // launch returns at once, so registration runs after invoke has finished, within
        // viewModelScope's lifetime.
        viewModel.viewModelScope.launch {
            viewModel.startInboxNotificationRegistration()
        }
    }

}

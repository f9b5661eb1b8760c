/*
 * Ends a pending login request by clearing the loading flag and re-running saved-nickname
 * validation.
 */
package com.sc.feature_authentication.ui.login

internal class ClearLoginRequestAction(private val viewModel: LoginViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.value = false
        // This runs after loading is cleared, so validation sees the request as finished.
        viewModel.validateSavedNickName()
    }
}

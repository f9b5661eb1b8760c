/*
 * Switches the form to the saved nickname by clearing the signed-out flag, copying the nickname
 * into username state and clearing the error.
 */
package com.sc.feature_authentication.ui.login

internal class UseSavedNickNameAction(private val viewModel: LoginViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isSignedOut.value = false
        viewModel.usernameState.value = viewModel.savedNickNameState.value.toString()
        viewModel.clearError()
    }
}

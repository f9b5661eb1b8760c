/*
 * Sets the view model's submitting flag to true. Nothing here sets it back to false.
 */
package com.sc.feature_authentication.ui.login

internal class ShowSubmittingAction(private val viewModel: LoginViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isSubmitting.value = true
    }
}

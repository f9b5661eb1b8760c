/*
 * Callable action that asks for a PIN retry by setting the view model's retryRequested to true.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

internal class RetryPinRequestAction(private val fragment: OOBValidateFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.retryRequested.value = true
    }
}

/*
 * Handles the generate-offline-PIN button. It first logs the button's analytics operation, then
 * calls reset on the view model's userSessionHelper (its RegistrationActions).
 */
package com.sc.feature_authentication.ui.login


import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

internal class GenerateOfflinePinAction(private val viewModel: LoginViewModel) : () -> Unit {
    override fun invoke() {
        OperationAnalyticsID.GenerateOfflinePinButton.trackOperationFields()
        viewModel.userSessionHelper.reset()
    }
}

/*
 * Logs the continue-button operation field, then asks the view model to start mobile key
 * registration.
 */
package com.sc.feature_melvavo.ui.registration

import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID

internal class MobileKeySetUpContinueAction(
    private val viewModel: MobileKeyViewModel,
) : () -> Unit {
    override fun invoke() {
        OperationAnalyticsID.MobileKeySetUpContinueButton.trackOperationFields()
        viewModel.startRegistration()
    }
}

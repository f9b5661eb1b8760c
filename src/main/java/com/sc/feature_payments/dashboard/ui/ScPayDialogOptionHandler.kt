/*
 * Handles a choice picked in the SC Pay dialog. It hides the dialog, then compares the chosen
 * string with three values resolved through StringLookup. A match routes to the default payee
 * screen or to one of two FPS screens, and both FPS routes record analytics events before
 * navigating.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.runtime.MutableState
import crypto.StringLookup
import payments.navigation.PaymentsActions
import unnamed.OperationAnalyticsID

class ScPayDialogOptionHandler(
    private val showSCPayDialog: MutableState<Boolean>,
    private val dashboardViewModel: PaymentsDashboardViewModel,
) : (String) -> Unit {
    /**
     * The dialog flag is cleared before matching, so the dialog closes even when the choice
     * matches none of the three values; in that case nothing else happens.
     */
    override fun invoke(fpsChoice: String) {
        showSCPayDialog.value = false
        when (fpsChoice) {
            StringLookup.get(15055) -> {
                dashboardViewModel.goToLocalTransfer()
            }

            StringLookup.get(15054) -> {
                // Both FPS branches track two events before navigating, but in a different order:
                // here the menu event comes first, while on the QR-code branch it comes second.
                dashboardViewModel.trackEvent(OperationAnalyticsID.MenuScPayFPS.value)
                dashboardViewModel.trackEvent(OperationAnalyticsID.SCPayMobileEmailFPSID.value)
                dashboardViewModel.navigator.goToSCPayFPS()
            }

            StringLookup.get(15053) -> {
                dashboardViewModel.trackEvent(OperationAnalyticsID.SCPayFPSQRCode.value)
                dashboardViewModel.trackEvent(OperationAnalyticsID.MenuScPayFPS.value)
                dashboardViewModel.navigator.goToScanAndPay()
            }
        }
    }
}

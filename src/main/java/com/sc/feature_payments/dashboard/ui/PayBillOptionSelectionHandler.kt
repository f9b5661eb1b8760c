/*
 * Handles a choice in the pay bill option dialog and always closes the dialog first. The chosen
 * text is compared with lookup string 15039. A match follows the default deep link, and any other
 * text records two card payment analytics events and opens the pay bill screen.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.runtime.MutableState
import strings.StringLookup
import unnamed.OperationAnalyticsID

internal class PayBillOptionSelectionHandler(
    private val showPayBillOptionDialog: MutableState<Boolean>,
    private val dashboardViewModel: PaymentsDashboardViewModel
) : (String) -> Unit {
    override fun invoke(option: String) {
        showPayBillOptionDialog.value = false
        if (option == StringLookup.get(15039)) {
            dashboardViewModel.goToPayOtherBills()
        } else {
            dashboardViewModel.trackEvent(OperationAnalyticsID.MenuPaymentPayCC.value)
            dashboardViewModel.trackEvent(OperationAnalyticsID.PayBillAndCCPayCC.value)
            dashboardViewModel.navigator.goToPaySCCreditCard()
        }
    }
}

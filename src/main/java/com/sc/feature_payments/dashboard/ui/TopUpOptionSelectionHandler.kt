/*
 * Handles a choice in the top up option dialog and always hides the dialog first. The chosen text
 * is compared with lookup string 15041. A match records two AliPayHK events and navigates there.
 * Any other text, including an unexpected one, records the two Octopus events and opens Octopus.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.runtime.MutableState
import strings.StringLookup
import unnamed.OperationAnalyticsID

internal class TopUpOptionSelectionHandler(
    private val showTopUpOptionDialog: MutableState<Boolean>,
    private val dashboardViewModel: PaymentsDashboardViewModel
) : (String) -> Unit {
    override fun invoke(option: String) {
        showTopUpOptionDialog.value = false
        if (option == StringLookup.get(15041)) {
            dashboardViewModel.trackEvent(OperationAnalyticsID.MenuTransferAliPayHK.value)
            dashboardViewModel.trackEvent(OperationAnalyticsID.TopUpMobileWalletAliPay.value)
            dashboardViewModel.navigator.topUpAliPayAccount()
        } else {
            dashboardViewModel.trackEvent(OperationAnalyticsID.MenuTransferOctopus.value)
            dashboardViewModel.trackEvent(OperationAnalyticsID.TopUpMobileWalletOctopusWallet.value)
            dashboardViewModel.navigator.topUpOctopusAccount()
        }
    }
}

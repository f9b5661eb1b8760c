/*
 * Cancels the top up option dialog by clearing its visibility flag and recording the mobile wallet
 * cancel analytics event on the view model.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.runtime.MutableState
import unnamed.OperationAnalyticsID

internal class TopUpOptionCancelHandler(
    private val showTopUpOptionDialog: MutableState<Boolean>,
    private val dashboardViewModel: PaymentsDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        showTopUpOptionDialog.value = false
        dashboardViewModel.trackEvent(OperationAnalyticsID.TopUpMobileWalletCancel.value)
    }
}

/*
 * Cancels the pay bill option dialog by clearing its visibility flag and then recording the cancel
 * analytics event through the dashboard view model.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.runtime.MutableState
import unnamed.OperationAnalyticsID

internal class PayBillOptionCancelHandler(
    private val showPayBillOptionDialog: MutableState<Boolean>,
    private val dashboardViewModel: PaymentsDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        showPayBillOptionDialog.value = false
        dashboardViewModel.trackEvent(OperationAnalyticsID.PayBillAndCCCancel.value)
    }
}

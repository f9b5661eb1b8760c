/*
 * Dismisses the SC Pay dialog without a choice: it records the cancel analytics event, then hides
 * the dialog by clearing the shared flag.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.runtime.MutableState
import unnamed.OperationAnalyticsID

class ScPayCancelHandler(private val dashboardViewModel: PaymentsDashboardViewModel, private val showSCPayDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dashboardViewModel.trackEvent(OperationAnalyticsID.SCPayCancel.value)
        showSCPayDialog.value = false
    }

}

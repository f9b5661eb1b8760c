/*
 * Sets the summary to Loading first, so the UI shows progress until the risk check's outcome
 * replaces it.
 */
package com.sc.feature_payments.add_payee.local

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun InputPageViewModel.savePayeeChecked() {
    viewModelScope.launch {

        mutableState.value = mutableState.value.copy(summary = PayeeSummary.PayeeSummaryLoading)
        tmxRiskChecker.savePayeeChecked()

    }
}

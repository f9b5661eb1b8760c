/*
 * Phases held by the ViewModel's uiState, which starts as Initial.
 */
package com.sc.feature_payments.ui.payee_details

sealed class PayeeDetailsScreenState {
    object Initial : PayeeDetailsScreenState()
    object Loading : PayeeDetailsScreenState()
    object Empty : PayeeDetailsScreenState()
    object Ready : PayeeDetailsScreenState()
    object Failed : PayeeDetailsScreenState()
}

/*
 * UI states of the payee list: loading, loaded with payees, empty, or failed.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import com.sc.feature_payments.domain.entities.PayeeEntity

sealed class PayeesState {

    object Loading : PayeesState()

    data class Loaded(val payees: List<PayeeEntity>) : PayeesState()

    object Empty : PayeesState()

    object Error : PayeesState()
}

/*
 * UI states of the payee list: idle before a load, loading, loaded with payees, empty, failed,
 * or (for a search) a query that the dashboard's pattern rejects.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import com.sc.feature_payments.domain.entities.PayeeEntity

sealed class PayeesState {

    object Loading : PayeesState()

    data class Loaded(val payees: List<PayeeEntity>) : PayeesState()

    object Empty : PayeesState()

    object Error : PayeesState()

    object Idle : PayeesState()

    object Invalid : PayeesState()
}

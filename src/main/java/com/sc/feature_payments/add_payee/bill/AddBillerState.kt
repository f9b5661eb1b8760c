/*
 * Closed set of field-less singleton states, so a when over them can be exhaustive without an else
 * branch.
 */
package com.sc.feature_payments.add_payee.bill

sealed interface AddBillerState {

    object Idle : AddBillerState

    object Loading : AddBillerState

    object Success : AddBillerState

    object Failure : AddBillerState

    object Empty : AddBillerState

    object Dismissed : AddBillerState

}

/*
 * Names the stages of choosing a bank as singleton states, so a when over them can be exhaustive.
 */
package com.sc.feature_payments.add_payee.local

sealed interface BankSelectionState{
    data object LoadingState : BankSelectionState
     data object InitialState : BankSelectionState
    data object SearchingState : BankSelectionState
    data object SelectedState : BankSelectionState
    data object FailedState : BankSelectionState
}

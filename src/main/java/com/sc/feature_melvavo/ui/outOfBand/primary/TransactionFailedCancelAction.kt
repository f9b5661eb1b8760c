/*
 * Callable action that switches the view model's UI state to the failed-transaction state whenever
 * it is invoked.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

internal class TransactionFailedCancelAction(
    private val vm: OOBValidateViewModel
) : () -> Unit {
    override fun invoke() {
        vm.uiState.value = OOBValidateViewModel.UiState.TransactionState.FailedTransactionState
    }
}

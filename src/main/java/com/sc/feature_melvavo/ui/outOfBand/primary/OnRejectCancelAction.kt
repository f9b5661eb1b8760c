/*
 * Handles backing out of the reject prompt by returning the UI to a pending state that carries the
 * same transaction entity.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

class OnRejectCancelAction(
    private val viewModel: OOBValidateViewModel,
    private val transactionType: TransactionType,
    private val action: OOBValidateFragment.TransactionApproveAction
) : () -> Unit {
    override fun invoke() {
        // CEMS goes back to approving, CCMS to retrying, and any other type to rejecting.
        viewModel.uiState.value = when (transactionType) {
            TransactionType.CEMS_TRANSACTION -> OOBValidateViewModel.UiState.TransactionState.PendingTransactionState.ApprovingTransactionState(action.transactionEntity)
            TransactionType.CCMS_TRANSACTION -> OOBValidateViewModel.UiState.TransactionState.PendingTransactionState.RetryingTransactionState(action.transactionEntity)
            else -> OOBValidateViewModel.UiState.TransactionState.PendingTransactionState.RejectingTransactionState(action.transactionEntity)
        }
    }
}

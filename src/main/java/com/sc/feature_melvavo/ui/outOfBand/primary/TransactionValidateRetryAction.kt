/*
 * Callable action that retries validation by running the approve step of the wrapped transaction
 * approve action again.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

internal class TransactionValidateRetryAction(
    private val transactionApproveAction: OOBValidateFragment.TransactionApproveAction
) : () -> Unit {
    override fun invoke() {
        transactionApproveAction.onApprove()
    }
}

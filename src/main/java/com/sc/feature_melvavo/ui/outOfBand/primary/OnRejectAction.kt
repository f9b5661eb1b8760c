/*
 * Handles rejecting a pushed transaction. Notifications are always cleared first, and only an
 * unexpired request moves the UI state to cancelled; an expired one leaves the state unchanged.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import app.melvavo.OobNotificationHandler
import com.sc.feature_melvavo.utils.AuthReqType

class OnRejectAction(
    private val notificationHandler: OobNotificationHandler,
    private val viewModel: OOBValidateViewModel,
    private val action: OOBValidateFragment.TransactionApproveAction
) : () -> Unit {
    override fun invoke() {

        notificationHandler.cancelAllNotifications()

        if (!viewModel.isRequestExpired(action.transactionEntity.pushTimeStamp.toLong(),AuthReqType.TRANSACTION_SIGNING)) {
            viewModel.uiState.value = OOBValidateViewModel.UiState.TransactionState.CancelledTransactionState
        }

    }
}

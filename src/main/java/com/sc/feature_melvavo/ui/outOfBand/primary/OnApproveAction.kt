/*
 * Handles approving a pushed transaction. It first clears all notifications, then does nothing
 * more if the request's push time stamp shows it has expired. For CCMS transactions it clears the
 * shown error state (back to IdleState) and approves through the view model in a coroutine, moving
 * that call to the IO dispatcher. Every other transaction type only sets the UI state to signing.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import androidx.lifecycle.viewModelScope
import app.melvavo.OobNotificationHandler
import com.sc.feature_melvavo.utils.AuthReqType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnApproveAction(
    private val notificationHandler: OobNotificationHandler,
    private val viewModel: OOBValidateViewModel,
    private val action: OOBValidateFragment.TransactionApproveAction,
    private val transactionType: TransactionType
) : () -> Unit {
    override fun invoke() {
        notificationHandler.cancelAllNotifications()
        // pushTimeStamp is converted with toLong, which throws NumberFormatException if the text
        // is not a whole number.
        if (!viewModel.isRequestExpired(action.transactionEntity.pushTimeStamp.toLong(), AuthReqType.TRANSACTION_SIGNING)) {
            if (transactionType == TransactionType.CCMS_TRANSACTION) {
                viewModel.viewModelScope.launch {
                    // The entity fields are passed positionally, so notificationId, challengeCode
                    // and transactionId fill the challenge, counter and amount arguments. Without
                    // a mobile-key response, the challenge code is the entity's own and no
                    // challenge claims are sent.
                    val challenge = action.transactionEntity.notificationId
                    val counter = action.transactionEntity.challengeCode
                    val amount = action.transactionEntity.transactionId
                    val transactionEntity = action.transactionEntity

                    viewModel.uiState.value = OOBValidateViewModel.UiState.IdleState

                    withContext(Dispatchers.IO) {
                        viewModel.approveTransactionRequest(
                            challenge,
                            counter,
                            amount,
                            transactionEntity.challengeCode,
                            transactionEntity,
                            emptyMap()
                        )
                    }
                }
            } else {
                viewModel.uiState.value = OOBValidateViewModel.UiState.TransactionState.SigningTransactionState
            }
        }
    }
}

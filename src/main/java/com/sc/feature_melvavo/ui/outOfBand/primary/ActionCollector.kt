/*
 * Collects the view model's UI states and rebuilds the fragment's approveActions to match each
 * one. A login-required state gets a login approve action built from its login entity. Each of the
 * four pending-transaction states gets a transaction approve action built from its transaction
 * entity. Every action built here shares the fragment's view model and the lazily obtained mobile
 * key client and notification handler. Any other state keeps the current approveActions.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState.TransactionState
import kotlinx.coroutines.flow.FlowCollector
import app.melvavo.OobNotificationHandler

/**
 * The lazies are read only when a matching state arrives, so their objects are not created while
 * only non-matching states are collected.
 */
class ActionCollector(
    private val fragment: OOBValidateFragment,
    private val mobileKeyClientLazy: Lazy<MobileKeyClient>,
    private val notificationHandlerLazy: Lazy<OobNotificationHandler>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Approving states pass CEMS_TRANSACTION and retrying states pass CCMS_TRANSACTION, while
        // rejecting and reviewing states use the constructor without a transaction type; is-checks
        // are tried in order and the first match wins.
        fragment.approveActions = when (value) {
            is UiState.LoginState2.LoginRequiredState -> OOBValidateFragment.LoginApproveAction(
                value.entity,
                fragment.viewModel,
                mobileKeyClientLazy.value,
                notificationHandlerLazy.value
            )
    
            is TransactionState.PendingTransactionState.RejectingTransactionState -> OOBValidateFragment.TransactionApproveAction(
                value.entity,
                fragment.viewModel,
                mobileKeyClientLazy.value,
                notificationHandlerLazy.value
            )
    
            is TransactionState.PendingTransactionState.ReviewingTransactionState -> OOBValidateFragment.TransactionApproveAction(
                value.entity,
                fragment.viewModel,
                mobileKeyClientLazy.value,
                notificationHandlerLazy.value
            )
    
            is TransactionState.PendingTransactionState.ApprovingTransactionState -> OOBValidateFragment.TransactionApproveAction(
                value.entity,
                fragment.viewModel,
                TransactionType.CEMS_TRANSACTION,
                mobileKeyClientLazy.value,
                notificationHandlerLazy.value
            )
    
            is TransactionState.PendingTransactionState.RetryingTransactionState -> OOBValidateFragment.TransactionApproveAction(
                value.entity,
                fragment.viewModel,
                TransactionType.CCMS_TRANSACTION,
                mobileKeyClientLazy.value,
                notificationHandlerLazy.value
            )
            else -> {
                // Reassigning the current value leaves the actions unchanged, for example for
                // IdleState or FailedTransactionState, which no branch above matches.
                fragment.approveActions
            }
        }
    }
}

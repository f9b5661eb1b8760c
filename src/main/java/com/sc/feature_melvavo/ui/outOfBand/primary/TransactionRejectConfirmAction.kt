/*
 * Callable action that puts the UI back to idle, then in a coroutine signs with the mobile key and
 * submits that signature for the current transaction as a transaction-signing request.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import androidx.lifecycle.viewModelScope
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.utils.AuthReqType
import kotlinx.coroutines.launch

internal class TransactionRejectConfirmAction(
    private val vm: OOBValidateViewModel,
    private val transactionApproveAction: OOBValidateFragment.TransactionApproveAction,
    private val mobileKeyManager: MobileKeyClient
) : () -> Unit {
    override fun invoke() {
        // Set before the coroutine starts, so the UI leaves its current state at once while
        // signing is still running.
        vm.uiState.value = OOBValidateViewModel.UiState.IdleState
        vm.viewModelScope.launch {
            // Signing must finish before submission, because its result is passed on as the
            // approval's signature.
            val signedMobileKey = vm.getMobileKeyAndEncryptOtp(mobileKeyManager)
            vm.validateLoginRequest(
                transactionApproveAction.transactionEntity.transactionId,
                signedMobileKey,
                AuthReqType.TRANSACTION_SIGNING
            )
        }
    }
}

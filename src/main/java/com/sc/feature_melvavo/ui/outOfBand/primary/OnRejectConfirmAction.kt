/*
 * Confirms a login rejection. It first sets the view model's UI state to idle, then launches
 * approveLogin on the view model's coroutine scope for the login's notification id. The call
 * passes a response computed from the mobile key client and the TWO_FACTOR request type.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import androidx.lifecycle.viewModelScope
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.utils.AuthReqType
import kotlinx.coroutines.launch

class OnRejectConfirmAction(
    private val viewModel: OOBValidateViewModel,
    private val action: OOBValidateFragment.LoginApproveAction,
    private val mobileKeyManager: MobileKeyClient
) : () -> Unit {
    override fun invoke() {
        viewModel.uiState.value = OOBValidateViewModel.UiState.IdleState
        viewModel.viewModelScope.launch {
            viewModel.validateLoginRequest(action.loginEntity.notificationId, viewModel.getMobileKeyAndEncryptOtp(mobileKeyManager), AuthReqType.TWO_FACTOR)
        }
    }
}

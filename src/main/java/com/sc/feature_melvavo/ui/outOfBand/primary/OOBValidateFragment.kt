package com.sc.feature_melvavo.ui.outOfBand.primary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.sc.feature_melvavo.data.entities.OOBHighRiskTransactionEntity
import com.sc.feature_melvavo.data.entities.OOBLoginEntity
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState
import com.sc.feature_melvavo.utils.AuthReqType
import com.sc.ui.proton.theme.ProtonComposeTheme
import crypto.StringLookup
import app.melvavo.OobNotificationHandler
import mobilekey.MobileKeyValidationResponse
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OOBValidateFragment : Fragment(), KoinComponent {

    interface ApproveAction {
        val validationResult: (MobileKeyValidationResponse) -> Unit
        val onValidateDone: (Boolean) -> Unit
        val onApproveAfterValidateMobileKey: (String, String, String) -> Unit
        val onRejectCancel: () -> Unit
        val onRejectConfirm: () -> Unit
        val onApprove: () -> Unit
        val onReject: () -> Unit
        val onValidateRetry: () -> Unit
        val onTransactionFailedCancel: () -> Unit
    }

    private val viewModel: OOBValidateViewModel by activityViewModels()
    private var emptyAction: ApproveAction = object : ApproveAction {
        override val validationResult: (MobileKeyValidationResponse) -> Unit get() = { }
        override val onValidateDone: (Boolean) -> Unit = { }
        override val onApproveAfterValidateMobileKey: (String, String, String) -> Unit = { _, _, _ -> }
        override val onRejectCancel: () -> Unit = { }
        override val onRejectConfirm: () -> Unit = { }
        override val onApprove: () -> Unit = { }
        override val onReject: () -> Unit = { }
        override val onValidateRetry: () -> Unit = { }
        override val onTransactionFailedCancel: () -> Unit get() = { }

    }
    inner class LoginApproveAction constructor(
        val loginEntity: OOBLoginEntity,
        model: OOBValidateViewModel,
        mobileKeyManager: MobileKeyClient,
        stNotificationHandler: OobNotificationHandler
    ) : ApproveAction {
        override val validationResult: (MobileKeyValidationResponse) -> Unit get() = { }
        override val onValidateDone: (Boolean) -> Unit = {
            val state = if (it) UiState.LoginState2.ValidateDoneState else UiState.TechnicalErrorState
            model.uiState.value = state
        }
        override val onApproveAfterValidateMobileKey: (String, String, String) -> Unit = { s1, s2, s3->
            model.submitResponse(loginEntity.notificationId, s1, StringLookup.lookup(31185), s2, s3)
        }
        override val onRejectCancel: () -> Unit = {
            model.uiState.value = UiState.LoginState2.LoginRequiredState(loginEntity)
        }
        override val onRejectConfirm: () -> Unit = {
            model.validateMobileKey(object : ValidatedDataCallback {
                override fun onSuccess(data: MobileKeyValidationResponse) {
                    model.uiState.value = UiState.LoginState2.ProcessingState
                    model.deviceInfo = DevicePayloadData(
                        data.deviceSerialNo.trim(),
                        model.createDeviceChallenge(Pair(data.serverTimeEpochInMillis, data.integrityData)),
                        DeviceStatus.VALIDATED
                    )
                    model.viewModelScope.launch {
                        onApproveAfterValidateMobileKey(
                            model.buildChallenge(mobileKeyManager),
                            model.deviceInfo.serialNumber,
                            model.deviceInfo.challenge()
                        )
                    }

                }

                override fun onFailure(error: mobileKeyError) {
                    model.uiState.value = UiState.TechnicalErrorState
                }
            })
        }
        override val onApprove: () -> Unit = {
            stNotificationHandler.cancelAllNotifications()
            val isExpired = model.isRequestExpired(loginEntity.pushTimeStamp.toLong(), AuthReqType.TWO_FACTOR)
            if (isExpired.not()) {
                model.uiState.value = UiState.IdleState
                model.viewModelScope.launch {
                    onApproveAfterValidateMobileKey(
                        model.buildChallenge(mobileKeyManager),
                        model.deviceInfo.serialNumber,
                        model.deviceInfo.challenge()
                    )
                }
            }
        }
        override val onReject: () -> Unit = {
            stNotificationHandler.cancelAllNotifications()
            val isExpired = model.isRequestExpired(loginEntity.pushTimeStamp.toLong(), AuthReqType.TWO_FACTOR)
            if (isExpired.not()) {
                model.uiState.value = UiState.LoginState2.ProcessingState
            }
        }
        override val onValidateRetry: () -> Unit = { }
        override val onTransactionFailedCancel: () -> Unit get() = { }
    }

    inner class TransactionApproveAction constructor(
        val transactionEntity: OOBHighRiskTransactionEntity,
        model: OOBValidateViewModel,
        type: TransactionType,
        mobileKeyManager: MobileKeyClient,
        stNotificationHandler: OobNotificationHandler
    ) : ApproveAction {
        constructor(
            transactionEntity: OOBHighRiskTransactionEntity,
            model: OOBValidateViewModel,
            mobileKeyManager: MobileKeyClient,
            stNotificationHandler: OobNotificationHandler
        ) : this(
            transactionEntity, model,
            TransactionType.PAYMENT_TRANSACTION,
            mobileKeyManager, stNotificationHandler
        )

        override val validationResult: (MobileKeyValidationResponse) -> Unit = { data->
            val challenge = model.createDeviceChallenge(
                Pair(data.serverTimeEpochInMillis, data.integrityData)
            )
            model.deviceInfo = DevicePayloadData(
                data.deviceSerialNo.trim(),
                challenge,
                DeviceStatus.VALIDATED,
                vbFlag = data.vbFlag,
                blockedReason = data.blockingReason
            )
        }
        override val onValidateDone: (Boolean) -> Unit = {
            val state = if (it) UiState.TransactionState2.ValidateDoneState else UiState.TechnicalErrorState
            model.uiState.value = state
        }
        override val onApproveAfterValidateMobileKey: (String, String, String) -> Unit = { s1, s2, s3->
            model.submitResponse(transactionEntity.notificationId, s1, TransactionStatus.APPROVED.value, s2, s3)
        }
        override val onRejectCancel: () -> Unit = {
            if (type == TransactionType.PAYMENT_TRANSACTION) {
                model.uiState.value = UiState.TransactionState2.TransactionDetailState(transactionEntity)
            } else {
                model.uiState.value = UiState.LoginState2.LoginRequiredState(model.lastShownLogin!!)
            }
        }
        override val onRejectConfirm: () -> Unit = {
            //check mobileKey again to make sure we have latest data
            model.validateMobileKey(object : ValidatedDataCallback {
                override fun onSuccess(data: MobileKeyValidationResponse) {
                    model.uiState.value = UiState.TransactionState2.ProcessingState

                    model.deviceInfo = DevicePayloadData(
                        data.deviceSerialNo.trim(),
                        model.createDeviceChallenge(Pair(data.serverTimeEpochInMillis, data.integrityData)),
                        DeviceStatus.VALIDATED,
                        vbFlag = data.vbFlag,
                        blockedReason = data.blockingReason
                    )

                    model.viewModelScope.launch {
                        onApproveAfterValidateMobileKey(
                            model.buildChallenge(mobileKeyManager),
                            model.deviceInfo.serialNumber,
                            model.deviceInfo.challenge()
                        )
                    }
                }

                override fun onFailure(error: mobileKeyError) {
                    model.uiState.value = UiState.TechnicalErrorState
                }
            })
        }
        override val onApprove: () -> Unit = {
            stNotificationHandler.cancelAllNotifications()
            val isExpired = model.isRequestExpired(transactionEntity.pushTimeStamp.toLong(), AuthReqType.TWO_FACTOR)
            if (isExpired.not()) {
                if (type == TransactionType.PAYMENT_TRANSACTION) {
                    model.uiState.value = UiState.TransactionState2.PaymentTransactionApprovingState(transactionEntity)
                } else {
                    model.uiState.value = UiState.TransactionState2.BenefitTransactionState(transactionEntity)
                }
            }
        }
        override val onReject: () -> Unit = {
            stNotificationHandler.cancelAllNotifications()
            val isExpired = model.isRequestExpired(transactionEntity.pushTimeStamp.toLong(), AuthReqType.TWO_FACTOR)
            if (isExpired.not()) {
                model.uiState.value = UiState.TransactionState2.ProcessingState
            }
        }
        override val onValidateRetry: () -> Unit = {
            onApprove()
        }
        override val onTransactionFailedCancel: () -> Unit = {
            model.uiState.value = UiState.TransactionState2.TransactionDetailState(model.lastShownTransaction!!)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The collector resolves these lazily on first use
        val mobileKeyManager = inject<MobileKeyClient>()
        val stNotificationHandler = inject<OobNotificationHandler>()
        lifecycleScope.launch {
            viewModel.uiState.collect(ActionCollector(this@OOBValidateFragment,mobileKeyManager,stNotificationHandler))
        }

        return ComposeView(requireContext()).apply {
            setContent {
                ProtonComposeTheme {
                    ScreenContent(this@OOBValidateFragment)
                }
            }
        }
    }

}

/*
 * Shows an out-of-band approval request on a Compose screen and routes the user's answers to a
 * view model shared with the host activity. The approveActions property holds one ApproveAction, a
 * bundle of callbacks for one request. It starts as the Empty* placeholders. LoginApproveAction
 * wires a login request and TransactionApproveAction wires a transaction request. onCreateView
 * collects the view model's uiState into an ActionCollector built from the fragment and two
 * Koin-injected dependencies, then hands the fragment to OobValidateHostLambda to build the
 * screen.
 */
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

    /**
     * One callback per user event, so the screen can call whichever bundle is current without
     * knowing the request kind.
     */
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

    /**
     * Scoped to the activity, so the view model and its uiState outlive this fragment's view and
     * are shared with anything else in the same activity.
     */
    internal val viewModel: OOBValidateViewModel by activityViewModels()

    /** The actions of the request on screen; ActionCollector swaps them as the view model's state changes. */
    internal var approveActions: ApproveAction = object : ApproveAction {
        // Placeholders used until a real request bundle is assigned.
        override val validationResult: (MobileKeyValidationResponse) -> Unit = EmptyValidationResultAction
        // The only placeholder that is given the fragment itself.
        override val onValidateDone: (Boolean) -> Unit = EmptyValidateDoneAction(this@OOBValidateFragment)
        override val onApproveAfterValidateMobileKey: (String, String, String) -> Unit = EmptyMobileKeyAction
        override val onRejectCancel: () -> Unit = EmptyRejectCancelAction
        override val onRejectConfirm: () -> Unit = EmptyRejectConfirmAction
        override val onApprove: () -> Unit = EmptyApproveAction
        override val onReject: () -> Unit = EmptyRejectAction
        override val onValidateRetry: () -> Unit = EmptyValidateRetryAction
        override val onTransactionFailedCancel: () -> Unit = EmptyTransactionFailedCancelAction
    }

    /**
     * A login request. Approve sends the approval with the mobile key's OTP; reject asks for
     * confirmation (ProcessingState), confirming sends that answer (OnRejectConfirmAction) and
     * cancelling shows the request again.
     */
    class LoginApproveAction(
        val loginEntity: OOBLoginEntity,
        model: OOBValidateViewModel,
        mobileKeyManager: MobileKeyClient,
        stNotificationHandler: OobNotificationHandler
    ) : ApproveAction {
        /**
         * Unlike most other login actions, this one is not given the model.
         */
        override val validationResult: (MobileKeyValidationResponse) -> Unit = ValidationResultAction
        override val onValidateDone: (Boolean) -> Unit = OnValidateDoneAction(model)
        /**
         * Argument order matters: the first string goes before the looked-up constant and the
         * other two follow it. onApprove's three-argument call leaves those last two to the view
         * model's defaults.
         */
        override val onApproveAfterValidateMobileKey: (String, String, String) -> Unit = { s1, s2, s3 ->
            model.validateLogin(loginEntity.notificationId, s1, StringLookup.lookup(31185), s2, s3)
        }
        /**
         * Cancelling the reject confirmation puts the same loginEntity back on screen.
         */
        override val onRejectCancel: () -> Unit = {
            model.uiState.value = UiState.LoginState2.LoginRequiredState(loginEntity)
        }
        override val onRejectConfirm: () -> Unit = OnRejectConfirmAction(model, this, mobileKeyManager)
        /**
         * Notifications are cleared even when the request has expired. pushTimeStamp must parse as
         * a Long, or toLong throws before the expiry check. An expired request changes no state
         * here.
         */
        override val onApprove: () -> Unit = {
            stNotificationHandler.cancelAllNotifications()
            val isExpired = model.isRequestExpired(loginEntity.pushTimeStamp.toLong(), AuthReqType.TWO_FACTOR)
            if (isExpired.not()) {
                // Leaves the request screen before the network answer arrives.
                model.uiState.value = UiState.IdleState
                // The answer carries the mobile key's OTP; serial and sequence number keep the view
                // model's defaults (no device payload is kept for login requests).
                model.viewModelScope.launch {
                    // Runs in the view model's scope, so the validation continues even if the
                    // fragment's view is destroyed. The OTP is fetched inside the coroutine before
                    // validateLogin is called.
                    model.validateLogin(
                        loginEntity.notificationId,
                        model.getMobileKeyAndEncryptOtp(mobileKeyManager),
                        StringLookup.lookup(31185)
                    )
                }
            }
        }
        /**
         * Rejecting does not send anything yet. It only moves to the confirmation step, and only
         * for a request that has not expired.
         */
        override val onReject: () -> Unit = {
            stNotificationHandler.cancelAllNotifications()
            val isExpired = model.isRequestExpired(loginEntity.pushTimeStamp.toLong(), AuthReqType.TWO_FACTOR)
            if (isExpired.not()) {
                model.uiState.value = UiState.LoginState2.ProcessingState
            }
        }
        override val onValidateRetry: () -> Unit = OnValidateRetryAction
        override val onTransactionFailedCancel: () -> Unit = OnTransactionFailedCancelAction
    }

    /** A transaction-signing request; each action is one of the action classes beside this file. */
    class TransactionApproveAction(
        val transactionEntity: OOBHighRiskTransactionEntity,
        model: OOBValidateViewModel,
        type: TransactionType,
        mobileKeyManager: MobileKeyClient,
        stNotificationHandler: OobNotificationHandler
    ) : ApproveAction {
        /**
         * A transaction built without an explicit type is treated as PAYMENT_TRANSACTION.
         */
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

        /**
         * Actions given this can read transactionEntity through it. The type reaches only the
         * reject-cancel and approve actions.
         */
        override val validationResult: (MobileKeyValidationResponse) -> Unit = TransactionValidationResultAction(model)
        override val onValidateDone: (Boolean) -> Unit = TransactionValidateDoneAction(model)
        override val onApproveAfterValidateMobileKey: (String, String, String) -> Unit =
            OnApproveAfterValidateMobileKeyAction(model, this, mobileKeyManager)
        override val onRejectCancel: () -> Unit = OnRejectCancelAction(model, type, this)
        override val onRejectConfirm: () -> Unit = TransactionRejectConfirmAction(model, this, mobileKeyManager)
        override val onApprove: () -> Unit = OnApproveAction(stNotificationHandler, model, this, type)
        override val onReject: () -> Unit = OnRejectAction(stNotificationHandler, model, this)
        override val onValidateRetry: () -> Unit = TransactionValidateRetryAction(this)
        override val onTransactionFailedCancel: () -> Unit = TransactionFailedCancelAction(model)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The collector resolves these lazily on first use
        val mobileKeyManager = inject<MobileKeyClient>()
        val stNotificationHandler = inject<OobNotificationHandler>()
        // Collecting in the view lifecycle scope stops when the view is destroyed and starts again
        // with the next view, so each view gets exactly one collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect(ActionCollector(this@OOBValidateFragment,mobileKeyManager,stNotificationHandler))
        }

        // The fragment's whole UI is this ComposeView, with no XML layout inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                ProtonComposeTheme {
                    // The host lambda is built from the fragment and invoked right away inside the
                    // theme.
                    OobValidateHostLambda(this@OOBValidateFragment)()
                }
            }
        }
    }

}

/*
 * Renders the out-of-band login and transaction validation screens from the view model's UiState.
 * OOBValidateScreen reads the current state and sends a LoginState to LoginValidateContent and a
 * TransactionState to TransactionValidateContent, and it draws a spinner on top while showLoading
 * is true. Each branch draws one dialog or result screen and wires its buttons to functions
 * obtained from OOBValidateFragment.ApproveAction. Most exits call onValidateDone with false; only
 * the UnauthenticatedState screen passes true. TransactionValidateContent also collects the view
 * model's loading flow and shows a bottom sheet while it is true, and the sheet's buttons set that
 * flag back to false.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sc.core_util.ConfigDateFormat
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.ui.outOfBand.common.RejectedScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState.LoginState2
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState.TransactionState
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState.TransactionState.PendingTransactionState
import com.sc.feature_melvavo.ui.outOfBand.primary.login.loginErrorScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.login.loginRejectScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.login.loginSucceedScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.login.loginValidatePromptDialogForEntity
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.ApprovalRejectWarningDialog
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.ApproveSucceedScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.CCMSRejectScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.CEMSApproveSucceedScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.CEMSRejectScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.MobileKeyValidateComponent
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.PaymentRejectScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.TransactionValidatePromptDialog
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import app.common.getLocalizedString
import java.util.Date
import app.melvavo.LoginStateHolder
import strings.StringLookup
import ui.text.ApiErrorSummaryText
import ui.text.CommonText
import ui.text.OutOfBandTimeText
import app.theme.ThemeColor
import app.i18n.translate

/**
 * Draws one login screen for each LoginState. Callbacks are fetched by calling the ApproveAction
 * getters, such as onApprove(), during composition, and the returned functions are handed to the
 * child screens.
 */
@Composable
internal fun LoginValidateContent(
    state: UiState.LoginState2,
    validateAction: OOBValidateFragment.ApproveAction
) {
    // Any state not matched below reaches the empty else branch and draws nothing, so only the
    // caller's background and spinner remain visible.
    when (state) {
        is LoginState2.LoginRequiredState -> {
            // Approve and reject go to their own callbacks. The prompt's completion path reports
            // false to onValidateDone.
            loginValidatePromptDialogForEntity(
                entity = state.entity,
                onApprove = validateAction.onApprove,
                onReject = validateAction.onReject,
                onDismiss = { validateAction.onValidateDone(false) }
            )
        }

        LoginState2.UnauthenticatedState -> {
            loginSucceedScreen {
                // This is the only path in this file that reports true to onValidateDone.
                validateAction.onValidateDone(true)
            }
        }

        LoginState2.VerifyingState -> {
            loginErrorScreen {
                validateAction.onValidateDone(false)
            }
        }

        LoginState2.ProcessingState -> {
            // ProcessingState is matched with is, so every subtype reaches this dialog. Confirm is
            // routed to onRejectConfirm and cancel to onRejectCancel.
            RejectWarningDialog(
                validateAction.onRejectConfirm,
                validateAction.onRejectCancel
            )
        }

        LoginState2.OtpTimeoutState -> {
            loginRejectScreen {
                validateAction.onValidateDone(false)
            }
        }

        LoginState2.ErrorState -> {
            // The primary and secondary texts are translated from lookup keys, while the error
            // text and close button title are shared common strings. The trailing lambda is the
            // button action.
            RejectedScreen(
                title = LocalTranslations.current.translate(StringLookup.get(19671), null),
                subTitle1 = LocalTranslations.current.translate(StringLookup.get(19672), null),
                subTitle2 = CommonText.CommonErrorText.messageBody(),
                bottomButtonTitle = CommonText.CommonButtonText.close(),
                succeedDone = {
                validateAction.onValidateDone(false)
                }
            )
        }

        else -> {
            // no-op
        }
    }
}

/**
 * Fills the whole screen with the theme background. Content is drawn first and the spinner second,
 * so the spinner sits above the content inside the Box.
 */
@Composable
internal fun OOBValidateScreen(
    viewModel: OOBValidateViewModel,
    showLoading: State<Boolean>,
    viewState: State<UiState>,
    transactionType: TransactionType,
    validateAction: OOBValidateFragment.ApproveAction,
    forgotPinAction: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
    ) {
        // Reading viewState.value here subscribes this composable to the state, so a new UiState
        // recomposes it and swaps the branch. The transaction branch passes the State holder
        // itself, so TransactionValidateContent reads the value again.
        when (val state = viewState.value) {
            is LoginState2 -> {
                LoginValidateContent(state, validateAction)
            }

            is TransactionState -> {
                TransactionValidateContent(
                    viewModel = viewModel,
                    transactionType = transactionType,
                    state = viewState as State<TransactionState>,
                    validateAction = validateAction,
                    forgotPinAction = forgotPinAction
                )
            }

            UiState.IdleState -> {
                // Nothing is drawn before the first request state arrives.
            }
        }

        // This spinner depends on the showLoading parameter, which is separate from the loading
        // flow that TransactionValidateContent collects for its bottom sheet.
        if (showLoading.value) {
            TrustmarkSpinner(color = ThemeColor.ResourceColor.WhiteRes.composeColor())
        }
    }
}

/**
 * Draws one prompt or result screen for each TransactionState. transactionType selects the variant
 * for the failure and dismissed states, and the view model supplies the loading flag and the
 * mobile key flow flag.
 */
@Composable
@VisibleForTesting
internal fun TransactionValidateContent(
    viewModel: OOBValidateViewModel,
    transactionType: TransactionType,
    state: State<TransactionState>,
    validateAction: OOBValidateFragment.ApproveAction,
    forgotPinAction: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Its value
    // controls the bottom sheet at the end of this function.
    val showLoading = viewModel.isProcessing.collectAsStateWithLifecycle()

    when (val transactionState = state.value) {

        is PendingTransactionState.RejectingTransactionState, is PendingTransactionState.ReviewingTransactionState -> {
            // The branch match already fixes the subtype, so this cast only exposes the entity
            // property that the pending states share.
            val entity =
                (state.value as PendingTransactionState).entity
            val lang = entity.language
            val context = LocalContext.current
            // The title comes from an Android string resource localized to the entity's language,
            // not from LocalTranslations.
            val title = context.getLocalizedString(
                R.string.melvaVo_high_risk_txn_auth_dialog_title,
                entity.language
            )
            // When the entity has no oobHrtDisplayMessage, the message falls back to a translated
            // lookup string.
            val message = entity.oobHrtDisplayMessage
                ?: LocalTranslations.current.translate(StringLookup.get(19688), null)
            // The creation time is shown only when the entity carries no display message
            val time = if (entity.oobHrtDisplayMessage != null) {
                StringLookup.get(19685)
            } else {
                OutOfBandTimeText.outOfBandTime(
                    ConfigDateFormat.formatForCountry(
                        Date(entity.createTime.toLong())
                    )
                )
            }

            // Only this prompt receives the entity's language; the approving and retrying prompt
            // below is called without it.
            TransactionValidatePromptDialog(
                language = lang,
                title = title,
                body = message,
                time = time,
                onApprove = validateAction.onApprove,
                onReject = validateAction.onReject,
                onDismiss = {
                validateAction.onValidateDone(false)
                }
            )
        }

        is PendingTransactionState.ApprovingTransactionState, is PendingTransactionState.RetryingTransactionState -> {
            // Approving and retrying share one prompt. The message prefers description, then
            // oobHrtDisplayMessage, then a lookup string. For example, a null description with an
            // oobHrtDisplayMessage of "Transfer" shows "Transfer".
            val entity =
                (state.value as PendingTransactionState).entity
            val message =
                entity.description ?: entity.oobHrtDisplayMessage ?: StringLookup.get(19685)
            val title =
                LocalTranslations.current.translate(StringLookup.get(19686), null)

            TransactionValidatePromptDialog(
                title = title,
                body = message,
                time = StringLookup.get(19687),
                onApprove = validateAction.onApprove,
                onReject = validateAction.onReject,
                onDismiss = {
                validateAction.onValidateDone(false)
                }
            )
        }

        TransactionState.SigningTransactionState -> {
            // The approve function is fetched once and passed as onFormFinish, so the mobile key
            // form calls it when it finishes. Closing the form reports false to onValidateDone.
            val approve = validateAction.onApproveAfterValidateMobileKey
            MobileKeyValidateComponent(
                onMobileKeyValidated = approve,
                cancelAction = { validateAction.onValidateDone(false) },
                forgotPinAction = forgotPinAction,
                validationResult = validateAction.validationResult
            )
        }

        is TransactionState.TransactionFailureState -> {
            // For CEMS transactions the entity is not read at all. Other types build the
            // description from the entity.
            if (transactionType == TransactionType.CEMS_TRANSACTION) {
                CEMSApproveSucceedScreen {
                    validateAction.onValidateDone(false)
                }
            } else {
                // The entity may be null. In that case the title falls back to a lookup string,
                // and any blank result, for example a successMessage of "  ", is then replaced by
                // a translated lookup string.
                var title = (state.value as TransactionState.TransactionFailureState).entity?.successMessage
                    ?: StringLookup.get(19685)
                if (title.isBlank()) {
                    title = LocalTranslations.current.translate(StringLookup.get(19690), null)
                }
                ApproveSucceedScreen(content = title, succeedDone = {
                    validateAction.onValidateDone(false)
                })
            }
        }

        TransactionState.CancelledTransactionState -> {
            // The delete choice is routed to onRejectConfirm and the keep choice to
            // onRejectCancel.
            ApprovalRejectWarningDialog(
                yesClick = validateAction.onRejectConfirm,
                noClick = validateAction.onRejectCancel
            )
        }

        TransactionState.DismissedTransactionState -> {

            // CEMS and CCMS each have their own reject screen. Every other transaction type,
            // including any added later, gets the payment reject screen.
            when (transactionType) {
                TransactionType.CEMS_TRANSACTION -> {
                    CEMSRejectScreen {
                        validateAction.onValidateDone(false)
                    }
                }

                TransactionType.CCMS_TRANSACTION -> {
                    CCMSRejectScreen {
                        validateAction.onValidateDone(false)
                    }
                }

                else -> {
                    PaymentRejectScreen {
                        validateAction.onValidateDone(false)
                    }
                }
            }
        }

        TransactionState.TimeoutTransactionState -> {
            TimeoutDialog {
                validateAction.onValidateDone(false)
            }
        }

        TransactionState.ExpiredTransactionState -> {
            RejectedScreen(
                title = LocalTranslations.current.translate(StringLookup.get(19691), null),
                subTitle1 = LocalTranslations.current.translate(StringLookup.get(19692), null),
                subTitle2 = CommonText.CommonErrorText.messageBody(),
                bottomButtonTitle = CommonText.CommonButtonText.close(),
                succeedDone = {
                validateAction.onValidateDone(false)
                }
            )
        }

        TransactionState.ConfirmedTransactionState -> {
            // The delete button triggers onValidateRetry, and the keep button goes to
            // onTransactionFailedCancel.
            RequestFailDialog(
                primaryClick = validateAction.onValidateRetry,
                secondaryClick = validateAction.onTransactionFailedCancel
            )
        }

        TransactionState.FailedTransactionState -> {
            // Unlike the expired screen, the secondary text here is the shared API error subtitle
            // rather than a translated lookup string.
            RejectedScreen(
                title = LocalTranslations.current.translate(StringLookup.get(19693), null),
                subTitle1 = ApiErrorSummaryText.apiErrorSubtitle(),
                subTitle2 = CommonText.CommonErrorText.messageBody(),
                bottomButtonTitle = CommonText.CommonButtonText.close(),
                succeedDone = {
                validateAction.onValidateDone(false)
                }
            )
        }

        else -> {
            // no-op
        }
    }

    // The sheet is drawn after the state content, so it appears over whichever branch rendered. It
    // stays up for as long as the view model's loading value is true.
    if (showLoading.value) {

        // The description depends on isMobileKeyFlow. The primary button first sets
        // LoginStateHolder.loginState to true, then reports false to onValidateDone, then sets
        // loading to false. The secondary button only sets loading to false, which dismisses the
        // sheet and leaves the current state screen in place.
        ProtonBottomSheetDialogContent(
            icon = ProtonIcons.WarningCircle,
            title = translate(StringLookup.get(19694)),
            message = if (viewModel.isMobileKeyFlow) {
                translate(StringLookup.get(19696))
            } else {
                translate(StringLookup.get(19695))
            },
            dialogMode = DialogMode.Info,
            primaryButtonText = translate(StringLookup.get(19697)),
            secondaryButtonText = translate(StringLookup.get(19698)),
            onPrimaryButtonClick = {
                LoginStateHolder.loginState.value = true
                validateAction.onValidateDone(false)
                viewModel.isProcessing.value = false
            },
            onSecondaryButtonClick = {
                viewModel.isProcessing.value = false
            }
        )
    }
}

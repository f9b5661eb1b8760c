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
import colors.AppColors.Resources.ResourceColor
import com.sc.core_util.ConfigDateFormat
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.ui.outOfBand.common.RejectedScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState.LoginState
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState.TransactionState
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState.TransactionState.PendingTransactionState
import com.sc.feature_melvavo.ui.outOfBand.primary.login.loginErrorScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.login.loginRejectScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.login.loginSucceedScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.login.loginValidatePromptDialogForEntity
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.approvalRejectWarningDialog
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.approveSucceedScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.ccmsRejectScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.cemsApproveSucceedScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.cemsRejectScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.mobileKeyValidateComponent
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.paymentRejectScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.transactionValidatePromptDialog
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import common.getLocalizedString
import java.util.Date
import app.melvavo.LoginStateHolder
import strings.StringLookup
import ui.text.ApiErrorSummaryText
import ui.text.CommonText
import ui.text.OutOfBandTimeText
import app.theme.ThemeColor
import translation.getTranslatedString

/**
 * Draws one login screen for each LoginState. Callbacks are fetched by calling the ApproveAction
 * getters, such as onApprove(), during composition, and the returned functions are handed to the
 * child screens.
 */
@Composable
internal fun LoginValidateContent(
    state: UiState.LoginState,
    validateAction: OOBValidateFragment.ApproveAction
) {
    // Any state not matched below reaches the empty else branch and draws nothing, so only the
    // caller's background and spinner remain visible.
    when (state) {
        is LoginState.LoginRequiredState -> {
            // Approve and reject go to their own callbacks. The prompt's completion path reports
            // false to onValidateDone.
            loginValidatePromptDialogForEntity(
                entity = state.entity,
                onApprove = validateAction.onApprove(),
                onReject = validateAction.onReject(),
                onValidateDone = { validateAction.onValidateDone().invoke(false) }
            )
        }

        LoginState.UnauthenticatedState -> {
            loginSucceedScreen {
                // This is the only path in this file that reports true to onValidateDone.
                validateAction.onValidateDone().invoke(true)
            }
        }

        LoginState.IdleState -> {
            loginErrorScreen {
                validateAction.onValidateDone().invoke(false)
            }
        }

        is LoginState.ProcessingState -> {
            // ProcessingState is matched with is, so every subtype reaches this dialog. Confirm is
            // routed to onRejectConfirm and cancel to onRejectCancel.
            rejectWarningDialog(
                validateAction.onRejectConfirm(),
                validateAction.onRejectCancel()
            )
        }

        LoginState.OtpTimeoutState -> {
            loginRejectScreen {
                validateAction.onValidateDone().invoke(false)
            }
        }

        LoginState.ErrorState -> {
            // The primary and secondary texts are translated from lookup keys, while the error
            // text and close button title are shared common strings. The trailing lambda is the
            // button action.
            RejectedScreen(
                primaryText = LocalTranslations.current.translate(StringLookup.get(19671), null),
                secondaryText = LocalTranslations.current.translate(StringLookup.get(19672), null),
                errorText = CommonText.genericErrorMessage(),
                buttonTitle = CommonText.CommonButtonText.close()
            ) {
                validateAction.onValidateDone().invoke(false)
            }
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
            .background(ThemeColor.backgroundColor)
    ) {
        // Reading viewState.value here subscribes this composable to the state, so a new UiState
        // recomposes it and swaps the branch. The transaction branch passes the State holder
        // itself, so TransactionValidateContent reads the value again.
        when (val state = viewState.value) {
            is LoginState -> {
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
        }

        // This spinner depends on the showLoading parameter, which is separate from the loading
        // flow that TransactionValidateContent collects for its bottom sheet.
        if (showLoading.value) {
            TrustmarkSpinner(spinnerColor = ResourceColor.WhiteRes.composeColor())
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
    val showLoading = viewModel.loading.collectAsStateWithLifecycle()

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
            val title = getLocalizedString(
                context,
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
                    ConfigDateFormat.formatForDateLabel(
                        Date(entity.createTime.toLong())
                    )
                )
            }

            // Only this prompt receives the entity's language; the approving and retrying prompt
            // below is called without it.
            transactionValidatePromptDialog(
                language = lang,
                title = title,
                message = message,
                description = time,
                approve = validateAction.onApprove(),
                reject = validateAction.onReject()
            ) {
                validateAction.onValidateDone().invoke(false)
            }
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

            transactionValidatePromptDialog(
                title = title,
                message = message,
                description = StringLookup.get(19687),
                approve = validateAction.onApprove(),
                reject = validateAction.onReject()
            ) {
                validateAction.onValidateDone().invoke(false)
            }
        }

        TransactionState.CompletedTransactionState -> {
            // The approve function is fetched once and passed as onFormFinish, so the mobile key
            // form calls it when it finishes. Closing the form reports false to onValidateDone.
            val approve = validateAction.onApproveAfterValidateMobileKey()
            mobileKeyValidateComponent(
                closeAction = { validateAction.onValidateDone().invoke(false) },
                forgotPinAction = forgotPinAction,
                validationResultViewModel = validateAction.validationResult(),
                onFormFinish = approve
            )
        }

        is TransactionState.TransactionFailureState -> {
            // For CEMS transactions the entity is not read at all. Other types build the
            // description from the entity.
            if (transactionType == TransactionType.CEMS_TRANSACTION) {
                cemsApproveSucceedScreen {
                    validateAction.onValidateDone().invoke(false)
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
                approveSucceedScreen(description = title) {
                    validateAction.onValidateDone().invoke(false)
                }
            }
        }

        TransactionState.CancelledTransactionState -> {
            // The delete choice is routed to onRejectConfirm and the keep choice to
            // onRejectCancel.
            approvalRejectWarningDialog(
                onDelete = validateAction.onRejectConfirm(),
                onKeep = validateAction.onRejectCancel()
            )
        }

        TransactionState.DismissedTransactionState -> {

            // CEMS and CCMS each have their own reject screen. Every other transaction type,
            // including any added later, gets the payment reject screen.
            when (transactionType) {
                TransactionType.CEMS_TRANSACTION -> {
                    cemsRejectScreen {
                        validateAction.onValidateDone().invoke(false)
                    }
                }

                TransactionType.CCMS_TRANSACTION -> {
                    ccmsRejectScreen {
                        validateAction.onValidateDone().invoke(false)
                    }
                }

                else -> {
                    paymentRejectScreen {
                        validateAction.onValidateDone().invoke(false)
                    }
                }
            }
        }

        TransactionState.ApprovedTransactionState -> {
            timeoutDialog {
                validateAction.onValidateDone().invoke(false)
            }
        }

        TransactionState.ExpiredTransactionState -> {
            RejectedScreen(
                primaryText = LocalTranslations.current.translate(StringLookup.get(19691), null),
                secondaryText = LocalTranslations.current.translate(StringLookup.get(19692), null),
                errorText = CommonText.genericErrorMessage(),
                buttonTitle = CommonText.CommonButtonText.close()
            ) {
                validateAction.onValidateDone().invoke(false)
            }
        }

        TransactionState.DeniedTransactionState -> {
            // The delete button triggers onValidateRetry, and the keep button goes to
            // onTransactionFailedCancel.
            requestFailDialog(
                onDelete = validateAction.onValidateRetry(),
                onKeep = validateAction.onTransactionFailedCancel()
            )
        }

        TransactionState.FailedTransactionState -> {
            // Unlike the expired screen, the secondary text here is the shared API error subtitle
            // rather than a translated lookup string.
            RejectedScreen(
                primaryText = LocalTranslations.current.translate(StringLookup.get(19693), null),
                secondaryText = ApiErrorSummaryText.apiErrorSubtitle(),
                errorText = CommonText.genericErrorMessage(),
                buttonTitle = CommonText.CommonButtonText.close()
            ) {
                validateAction.onValidateDone().invoke(false)
            }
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
            title = getTranslatedString(StringLookup.get(19694)),
            description = if (viewModel.isMobileKeyFlow) {
                getTranslatedString(StringLookup.get(19696))
            } else {
                getTranslatedString(StringLookup.get(19695))
            },
            dialogMode = DialogMode.Info,
            primaryButtonText = getTranslatedString(StringLookup.get(19697)),
            secondaryButtonText = getTranslatedString(StringLookup.get(19698)),
            onPrimaryButtonClicked = {
                LoginStateHolder.loginState.value = true
                validateAction.onValidateDone().invoke(false)
                viewModel.loading.value = false
            },
            onSecondaryButtonClicked = {
                viewModel.loading.value = false
            }
        )
    }
}

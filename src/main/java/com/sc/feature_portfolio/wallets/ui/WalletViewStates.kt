/*
 * Maps each wallet registration state from AddWalletViewModel to a spinner, a two-button bottom
 * sheet or an error popup. The state is collected from the model's uiState flow, and every popup
 * callback writes ReadyState back into that same flow. Because ReadyState falls into the branch
 * that draws nothing, writing it removes the popup on the next recomposition. The sheet's
 * secondary button then starts a follow-up action on one of the model's services.
 */
package com.sc.feature_portfolio.wallets.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.sc.core_config.LocalTranslations
import com.sc.feature_portfolio.product_details.ui.ShowErrorPopup
import com.sc.ui_components.LocalStringResources
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import crypto.StringLookup
import text.TranslatedText
import app.theme.ThemeColor
import app.wallet.registration.WalletState

@Composable
fun ShowAddCardSuccessPopup(
    successPopup: Boolean,
    message: String,
    onSecondaryButtonClick: () -> Unit = {},
    onDismissAction: () -> Unit = {}
) {

    // remember captures successPopup only on first composition, so later changes to the parameter
    // do not reopen or close a sheet that is already shown.
    var isSuccessPopup by remember {
        mutableStateOf(successPopup)
    }

    // Dismissing the sheet or pressing its secondary button clears this flag, so the sheet leaves
    // the composition even before the caller's state changes.
    if (isSuccessPopup) {
        ProtonBottomSheetDialogContent(
            dialogMode = DialogMode.Default,
            title = LocalTranslations.current.translate(StringLookup.lookup(45941), null),
            // Two translated parts built around the message, joined by a separator
            message = TranslatedText.build(
                StringLookup.lookup(45942),
                message,
                LocalTranslations.current,
                StringLookup.lookup(45943)
            ) + StringLookup.lookup(45945) + TranslatedText.build(
                StringLookup.lookup(45942),
                message,
                LocalTranslations.current,
                StringLookup.lookup(45944)
            ),
            primaryButtonText = LocalTranslations.current.translate(StringLookup.lookup(45946), null),
            secondaryButtonText = LocalTranslations.current.translate(StringLookup.lookup(45947), null),
            onPrimaryButtonClick = {
                onDismissAction()
            },
            onDismiss = {
                isSuccessPopup = false
                onDismissAction()
            },
            onSecondaryButtonClick = {
                isSuccessPopup = false
                onDismissAction()
                onSecondaryButtonClick()
            })
    }

}

@Composable
fun WalletViewStates(model: AddWalletViewModel) {
    // collectAsState recomposes this function whenever uiState emits, so each write made from a
    // callback below picks a new branch.
    val state = model.uiState.collectAsState()

    // Each branch casts or reads state.value again, so the branch and its message always come from
    // the same emitted state.
    when (state.value) {
        is WalletState.UnavailableState -> {
            TrustmarkSpinner(color = ThemeColor.Palette.Spinner.color())
        }

        is WalletState.IdleState -> {
            // The secondary button sets ReadyState before calling connect, so the prompt is gone
            // before the service starts.
            ShowAddCardSuccessPopup(
                message = LocalTranslations.current.translate(StringLookup.lookup(45949), null),
                onSecondaryButtonClick = {
                    model.uiState.value = WalletState.ReadyState
                    model.googleWalletService.connect()
                }, onDismissAction = {
                    model.uiState.value = WalletState.ReadyState }, successPopup = true
            )

        }

        is WalletState.CancelledState -> {
            // Same sheet as the idle case, with a different message, and its secondary button
            // calls retry instead of connect.
            ShowAddCardSuccessPopup(
                message = LocalTranslations.current.translate(StringLookup.lookup(45950), null),
                onSecondaryButtonClick = {
                    model.uiState.value = WalletState.ReadyState
                    model.walletService.retry()
                }, onDismissAction = {
                    model.uiState.value = WalletState.ReadyState
                }, successPopup = true
            )

        }

        is WalletState.ErrorState -> {
            ShowErrorPopup(
                showPopup = true,
                errorMsg = (state.value as WalletState.ErrorState).message.ifEmpty {
                    LocalStringResources.current.getString(StringLookup.lookup(45952), null)
                },
                onPrimaryButtonClick = {   model.uiState.value = WalletState.ReadyState},
                onDismissAction = {  model.uiState.value = WalletState.ReadyState }
            )

        }

        else -> {}
    }
}

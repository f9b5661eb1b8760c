/*
 * Shows a two-step bottom-sheet flow after a soft-token authentication failure: an error sheet
 * whose retry button waits for a countdown, then a logout confirmation reached by cancelling or
 * dismissing it. ForceAuthenticationDialog keeps the current step in remembered state and swaps
 * between the sheets. The caller controls visibility and supplies the countdown, retry and logout
 * actions.
 */
package com.sc.feature_melvavo.ui.primary2FA

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.sc.core_utils.formatWithFallback
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.ConfirmDialog
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import com.sc.ui_utils.extensions.testTagAndContentDescription

import app.config5.CommonConfigProvider

import crypto.StringLookup

import ui.text.CommonText

import org.koin.androidx.compose.get

import app.i18n.Translations as TranslationsText

import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

@Composable
fun ForceAuthenticationDialog(
    showDialog: Boolean,
    countDown: Long = 0,
    onTryAgain: () -> Unit,
    onConfirmLogout: () -> Unit
) {
    // The mode is remembered outside the visibility check, so hiding and reshowing the dialog
    // keeps the last step, for example Confirm, while this composable stays in composition.
    var dialogMode by remember { mutableStateOf(ForceAuthenticationDialogMode.Default) }
    if (showDialog) {
        when (dialogMode) {
            ForceAuthenticationDialogMode.Default -> {
                // Cancelling or dismissing this sheet moves to the logout confirmation instead of
                // closing the dialog.
                ForceAuthenticationInitDialog(
                    modifier = Modifier.testTagAndContentDescription(StringLookup.lookup(27659)),
                    onTryAgain = onTryAgain,
                    countDown = countDown,
                    onBack = { dialogMode = ForceAuthenticationDialogMode.Confirm }
                )
            }
            ForceAuthenticationDialogMode.Confirm -> {
                // Logout is left to the caller, and going back returns to the error sheet.
                ConfirmDialog(
                    modifier = Modifier.testTagAndContentDescription(StringLookup.lookup(27658)),
                    onConfirm = onConfirmLogout,
                    onDismiss = { dialogMode = ForceAuthenticationDialogMode.Default }
                )
            }
            else -> {}
        }
    }
}

@Composable
fun ForceAuthenticationInitDialog(
    modifier: Modifier = Modifier,
    countDown: Long = 0,
    onTryAgain: () -> Unit,
    onBack: () -> Unit,
) {
    // Resolved from Koin each time this function composes, so the message can insert the
    // configured brand.
    val commonConfigProvider = get<CommonConfigProvider>()
    // This runs in an effect, so the popup event is sent once each time the sheet is shown,
    // not on every recomposition or countdown change.
    LaunchedEffect(Unit) {
        TrackGenericPopupErrorUtils.trackEventWithoutParams(
            pageName = OperationAnalyticsID.SoftTokeAuthFailedErrorPopup.value,
            category = StringLookup.lookup(27663),
            action = StringLookup.lookup(27664),
            label = StringLookup.lookup(27665)
        )
    }
    // With countDown 5, the first button shows the translated label with 5 substituted and stays
    // disabled. At 0 or below it shows the plain try-again label and is enabled.
    ProtonBottomSheetDialog(
        modifier = modifier,
        icon = ProtonIcons.WarningCircle,
        title = LocalTranslations.current.translate(StringLookup.lookup(27666), null),
        message = TranslationsText.translate(
            StringLookup.lookup(27668), null,
            mapOf(StringLookup.lookup(27667) to  formatWithFallback(commonConfigProvider.brand))
        ),
        mode = DialogMode.Info,
        primaryButtonText = if (countDown <= 0) CommonText.CommonButtonText.tryAgain() else LocalTranslations.current.translate(StringLookup.lookup(27670), mapOf(StringLookup.lookup(27669) to countDown.toString())),
        secondaryButtonText = CommonText.CommonButtonText.cancel(),
        enabled = countDown <= 0,
        onDismiss = onBack,
        onPrimaryButtonClick = {
            onTryAgain()
            OperationAnalyticsID.TryAgainErrorPopupCTA.trackOperationFields()
        },
        onSecondaryButtonClick = {
            onBack()
            OperationAnalyticsID.CancelErrorPopupCTA.trackOperationFields()
        }
    )
}

/*
 * Shows a two-step bottom-sheet flow after a soft-token authentication failure: an error sheet
 * whose retry button waits for a countdown, then a logout confirmation reached by cancelling or
 * dismissing it. ForceAuthenticationDialog keeps the current step in remembered state and swaps
 * between the sheets. The caller controls visibility and supplies the countdown, retry and logout
 * actions.
 */
package com.sc.feature_melvavo.ui.primary2FA

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.sc.core_utils.StringUtils2
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.ConfirmDialog
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import com.sc.ui_utils.extensions.testTagAndContentDescription

import app.config5.CommonConfigProvider

import crypto.StringLookup

import labels.CommonLabels.Buttons.cmnButtonCancel
import labels.CommonLabels.Buttons.cmnButtonTryAgain

import org.koin.androidx.compose.get

import translation.Translations as TranslationsText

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
                    onLogout = onConfirmLogout,
                    onBack = { dialogMode = ForceAuthenticationDialogMode.Default }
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
    // This runs in the composable body, not in an effect, so the popup event is sent again on
    // every recomposition, including each countdown change.
    TrackGenericPopupErrorUtils.trackEventWithoutParams(
        copilotId = OperationAnalyticsID.SoftTokeAuthFailedErrorPopup.value,
        screenName = StringLookup.lookup(27663),
        screenClass = StringLookup.lookup(27664),
        screenView = StringLookup.lookup(27665)
    )
    // With countDown 5, the first button shows the translated label with 5 substituted and stays
    // disabled. At 0 or below it shows the plain try-again label and is enabled.
    ProtonBottomSheetDialogContent(
        modifier = modifier,
        imageVector = ProtonIcons.WarningCircle,
        title = LocalTranslations.current.translate(StringLookup.lookup(27666), null),
        message = TranslationsText.translate(
            key = StringLookup.lookup(27668),
            mapOf(StringLookup.lookup(27667) to  StringUtils2.formatWithFallback(commonConfigProvider.brand))
        ),
        dialogMode = DialogMode.Info,
        countIn3Second = true,
        firstBtnLabel = if (countDown <= 0) cmnButtonTryAgain() else LocalTranslations.current.translate(StringLookup.lookup(27670), mapOf(StringLookup.lookup(27669) to countDown.toString())),
        secondBtnLabel = cmnButtonCancel(),
        firstBtnEnable = countDown <= 0,
        onDismiss = onBack,
        firstBtnHandler = {
            onTryAgain()
            OperationAnalyticsID.TryAgainErrorPopupCTA.trackOperationFields()
        },
        secondBtnHandler = {
            onBack()
            OperationAnalyticsID.CancelErrorPopupCTA.trackOperationFields()
        }
    )
}

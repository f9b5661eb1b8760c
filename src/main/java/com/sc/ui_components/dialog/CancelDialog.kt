/*
 * Shows a warning-style bottom sheet that asks whether to continue, handing translated strings to
 * ProtonBottomSheetDialogContent. Callers may override the message and the primary label, but the
 * title is always the same translated lookup.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup

@Composable
fun CancelDialog(
    modifier: Modifier = Modifier,
    message: String = LocalTranslations.current.translate(StringLookup.get(1665), null),
    primaryButtonText: String = LocalTranslations.current.translate(StringLookup.get(1666), null),
    continueAction: () -> Unit,
    dismissAction: () -> Unit,
) {
    // The secondary button and dismissing both call dismissAction, so only the primary button
    // reaches continueAction. The secondary label is the sheet's default (TitleStrings, which
    // named it, exists nowhere).
    ProtonBottomSheetDialogContent(
        modifier = modifier,
        icon = ProtonIcons.WarningCircle,
        title = LocalTranslations.current.translate(StringLookup.get(1667), null),
        message = message,
        primaryButtonText = primaryButtonText,
        dialogMode = DialogMode.Info,
        onDismiss = { dismissAction() },
        onPrimaryButtonClick = { continueAction() },
        onSecondaryButtonClick = { dismissAction() },
    )
}

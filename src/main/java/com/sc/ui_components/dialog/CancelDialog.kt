/*
 * Shows a warning-style bottom sheet that asks whether to continue, handing translated strings to
 * ProtonBottomSheetDialogContent. Callers may override the message and the primary label, but the
 * title is always the same translated lookup.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.TitleStrings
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
    // The secondary button and the return action both call dismissAction, so only the primary
    // button reaches continueAction.
    ProtonBottomSheetDialogContent(
        modifier = modifier,
        icon = ProtonIcons.WarningCircle,
        title = LocalTranslations.current.translate(StringLookup.get(1667), null),
        message = message,
        primaryButtonText = primaryButtonText,
        dialogMode = DialogMode.Info,
        secondaryText = TitleStrings.getTitle(),
        showSecondaryButton = true,
        returnAction = { dismissAction() },
        primaryButtonAction = { continueAction() },
        secondaryButtonAction = { dismissAction() },
    )
}

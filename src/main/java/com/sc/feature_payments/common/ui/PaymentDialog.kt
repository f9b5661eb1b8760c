/*
 * Shows a payment error as a bottom-sheet dialog body in error mode, with an X-circle icon unless
 * another is passed.
 */
package com.sc.feature_payments.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup
import app.core.locals.CoreConfigLocals

@NoCoverageGenerated
@Composable
internal fun ErrorDialog(
    title: String,
    message: String,
    icon: ProtonIcons = ProtonIcons.XCircle,
    clickAction: () -> Unit
) {
    // The button label is resolved during composition by the string resolver from
    // CoreConfigLocals, using a StringLookup key and null; the modifier sets both a test tag and a
    // content description.
    ProtonBottomSheetDialogContent(
        modifier = Modifier.testTagAndContentDescription(StringLookup.lookup(25356)),
        icon = icon,
        title = title,
        message = message,
        dialogMode = DialogMode.Error,
        primaryButtonText = CoreConfigLocals.LocalStringResolver.current.get(StringLookup.lookup(25357), null),
        onPrimaryButtonClick = clickAction
    )
}

/*
 * Shows an info-mode bottom sheet with a blue warning icon, a translated title and message, and
 * two labelled buttons, then hands the clicked button's action id to one of two caller callbacks. The
 * caller decides what each choice does, and this composable only dispatches.
 */
package com.sc.ui_components.feature.enjoyfullbanking

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import eqwhbtf.an_2

@Composable
@NoCoverageGenerated
fun EnjoyFullBankingDialog(
    onAction: () -> Unit,
    notNowAction: () -> Unit,
) {
    // This is read once per composition, and every translated string in the sheet comes from this
    // instance.
    val translations = LocalTranslations.current

    // Action ids handed to onActionHandleClicked by the primary and the secondary button
    val onActionHandleClicked: (String) -> Unit = { action ->
        when (action) {
            // Only an id equal to this string runs onAction. Every other id, whichever button
            // produced it, goes to notNowAction.
            an_2.a(15728) -> {
                onAction()
            }

            else -> {
                notNowAction()
            }
        }
    }

    ProtonBottomSheetDialogContent(
        dialogMode = DialogMode.Info,
        icon = ProtonIcons.WarningCircleBlue,
        title = translations.translate(an_2.a(28180), null),
        message = translations.translate(an_2.a(28181), null),
        primaryButtonText = translations.translate(an_2.a(28182), null),
        onPrimaryButtonClick = { onActionHandleClicked(an_2.a(28183)) },
        secondaryButtonText = translations.translate(an_2.a(28184), null),
        onSecondaryButtonClick = { onActionHandleClicked(an_2.a(28185)) },
    )
}

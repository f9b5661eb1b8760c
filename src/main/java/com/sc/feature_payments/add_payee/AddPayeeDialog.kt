/*
 * Shows a bottom-sheet dialog that offers every AddPayeeType while the shared flag in state is
 * set. Choosing an option or cancelling clears that flag, which removes the dialog on the next
 * recomposition. A choice is passed to onSelect as the enum constant, and a cancel is recorded
 * through analytics first.
 */
package com.sc.feature_payments.add_payee

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import eqwhbtf.an_2
import app.veldalin.FlagState
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import com.sc.core_config.LocalStringResolver

@Composable
@NoCoverageGenerated
fun AddPayeeDialog(
    state: FlagState,
    onSelect: (AddPayeeType) -> Unit = {}
) {
    if (state.isFlagged.value) {
        val stringResolver = LocalStringResolver.current
        val title = stringResolver.resolve(an_2.a(15964), null)
        // Keys are the translation keys shown as options and values are the enum names that
        // valueOf turns back into constants; if two types shared a key, associate would keep only
        // the last one.
        val actions = AddPayeeType.values().associate { it.translationKey to it.name }
        // Remembered on state and onSelect so the same lambda is reused until either input
        // changes.
        val onActionSelectedCallback = remember(state, onSelect) {
            { action: String ->
                state.isFlagged.value = false
                onSelect(AddPayeeType.valueOf(action))
            }
        }
        val cancelText = stringResolver.resolve(an_2.a(15965), null)
        val cancelAction = remember(state) {
            {
                OperationAnalyticsID.AddPayeeCancel.trackOperationFields()
                state.isFlagged.value = false
            }
        }

        ProtonBottomSheetDialogContent(
            title = title,
            options = actions,
            onOptionSelected = onActionSelectedCallback,
            onPrimaryButtonClick = cancelAction,
            primaryButtonText = cancelText
        )
    }
}

/*
 * Shows one bottom-sheet dialog for each OtherActionDialogState subtype, picking which one from
 * the state the caller passes in. The caller owns that state, and this code only reports choices
 * back through the callbacks. There are two steps: the positive button on the OtherActionSaving
 * sheet moves the state to OtherActionHidden, and that warning sheet is the one that calls
 * onDisableBudgets.
 */
package com.sc.feature_insights.ui.settings

import androidx.compose.runtime.Composable
import app.budget.OtherActionDialogState
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.component.ProgressBarDialog
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import crypto.StringLookup
import app.localization.CommonStrings

/**
 * All texts are read from LocalTranslations.current on every recomposition, and each translate
 * call passes null as its second argument.
 */
@Composable
fun OtherActionsDialogContent(
    dialogState: OtherActionDialogState,
    onBackToSettingPage: () -> Unit,
    onBackToPreviousPage: () -> Unit,
    onDisableBudgets: () -> Unit,
    onOtherActionDialogStateUpdate: (OtherActionDialogState) -> Unit,
) {
    // A subtype not matched below goes to else and renders nothing, so no sheet shows and no
    // callback runs.
    when (dialogState) {
        is OtherActionDialogState.OtherActionSaving -> {
            // This first step disables nothing itself, because its positive button only asks the
            // caller to switch to OtherActionHidden. Cancel and dismissal both go back to the
            // settings page.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.DotsThree,
                title = LocalTranslations.current.translate(StringLookup.lookup(16258), null),
                message = LocalTranslations.current.translate(StringLookup.lookup(16259), null),
                dialogMode = DialogMode.Info,
                primaryButtonText = LocalTranslations.current.translate(StringLookup.lookup(16260), null),
                secondaryButtonText = CommonStrings.CommonButtons.cancelButton(),
                onPrimaryButtonClick = { onOtherActionDialogStateUpdate(OtherActionDialogState.OtherActionHidden) },
                onSecondaryButtonClick = onBackToSettingPage,
                onDismiss = onBackToSettingPage,
                isCancelable = true,
            )
        }
        is OtherActionDialogState.OtherActionHidden -> {
            // This is the confirmation step and the only place onDisableBudgets fires. Dismissing
            // it goes back to settings, not to the first step.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.WarningOctagon,
                title = LocalTranslations.current.translate(StringLookup.lookup(16261), null),
                message = LocalTranslations.current.translate(StringLookup.lookup(16262), null),
                dialogMode = DialogMode.Info,
                primaryButtonText = LocalTranslations.current.translate(StringLookup.lookup(16263), null),
                secondaryButtonText = CommonStrings.CommonButtons.cancelButton(),
                onSecondaryButtonClick = onBackToSettingPage,
                onPrimaryButtonClick = onDisableBudgets,
                isCancelable = true,
                onDismiss = onBackToSettingPage,
            )
        }
        is OtherActionDialogState.OtherActionDismissed -> {
            // This is a cancelable progress dialog, and cancelling it only calls
            // onBackToSettingPage.
            ProgressBarDialog(
                title = LocalTranslations.current.translate(StringLookup.lookup(16264), null),
                message = LocalTranslations.current.translate(StringLookup.lookup(16265), null),
                onDismiss = onBackToSettingPage,
                dismissOnBackPress = true
            )
        }
        is OtherActionDialogState.OtherActionSaveSuccess -> {
            // Success is the only state that leaves through onBackToPreviousPage, used for both OK
            // and dismissal. No negative button is passed.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.CheckCircle,
                title = LocalTranslations.current.translate(StringLookup.lookup(16266), null),
                message = LocalTranslations.current.translate(StringLookup.lookup(16267), null),
                dialogMode = DialogMode.Success,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onPrimaryButtonClick = onBackToPreviousPage,
                onDismiss = onBackToPreviousPage,
                isCancelable = true,
            )
        }
        is OtherActionDialogState.OtherActionSaveFailed -> {
            // Failure uses Error mode with a single OK button, and both OK and dismissal go back
            // to the settings page.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.XCircle,
                title = LocalTranslations.current.translate(StringLookup.lookup(16268), null),
                message = LocalTranslations.current.translate(StringLookup.lookup(16269), null),
                dialogMode = DialogMode.Error,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onPrimaryButtonClick = onBackToSettingPage,
                onDismiss = onBackToSettingPage,
                isCancelable = true,
            )
        }
        else -> Unit
    }
}

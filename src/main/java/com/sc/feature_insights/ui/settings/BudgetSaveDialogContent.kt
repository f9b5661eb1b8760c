/*
 * Draws the bottom sheet content for saving a budget, picking its layout from the dialog state. A
 * hidden state draws nothing. A warning state selects one of the ProtonBottomSheetDialogContent
 * layouts by its WarningState, with text resolved through LocalTranslations and StringLookup keys.
 * The caller owns every transition, because each button only invokes one of the four callbacks
 * passed in. Closing the sheet or changing page therefore happens outside this function.
 */
package com.sc.feature_insights.ui.settings

import androidx.compose.runtime.Composable
import app.budget.BudgetStringInputState
import app.budget.DialogState
import app.budget.WarningState
import app.localization.BudgetSettingStrings
import app.localization.CommonStrings
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import crypto.StringLookup
import formatting.formatLabel

@Composable
fun BudgetSaveDialogContent(
    currentMonth: String,
    dialogState: DialogState,
    budgetSettingState: BudgetStringInputState,
    sumBudgetOfCategories: String,
    onContinueAnyway: () -> Unit,
    onBatchMonthlyBudget: () -> Unit,
    onBackToSettingPage: () -> Unit,
    onBackToPreviousPage: () -> Unit
) {
    // This is read before the hidden check, and it prefixes the amounts in the two warnings that
    // compare sums.
    val currencySign = budgetSettingState.currencySymbol
    // The early return emits no composables, so the sheet content disappears as soon as the state
    // turns hidden.
    if (dialogState is DialogState.Hidden) return
    // Any DialogState other than Hidden or Shown falls past this block and renders nothing. Any
    // WarningState not matched below shows an error sheet that returns to the setting page.
    if (dialogState is DialogState.Shown) {
        // This is read once here and shared by every branch for titles, descriptions and button
        // text.
        val translations = LocalTranslations.current
        when (dialogState.dialogType) {

            // The amount shown here is sumBudgetOfCategories. Ticking the checklist item calls
            // onContinueAnyway, and the primary button calls onBatchMonthlyBudget instead of
            // saving. Both the secondary and cancel actions go back to the setting page.
            WarningState.ContinueAnyway ->
                ProtonBottomSheetDialogContent(
                    icon = ProtonIcons.WarningOctagon,
                    title = translations.resolve(StringLookup.decode(5512), null),
                    message = StringLookup.decode(5510).run {
                        // The looked-up template is the receiver of run. The currency sign is
                        // joined to the amount with another looked-up string, and that text goes
                        // to formatLabel along with translations and a further key.
                        formatLabel(this,
                            currencySign + StringLookup.decode(5511) + sumBudgetOfCategories, translations,
                            StringLookup.decode(5513)
                        )
                    },
                    dialogMode = DialogMode.Info,
                    options = mapOf(
                        BudgetSettingStrings.continueAnyway() to BudgetSettingStrings.continueAnyway(),
                    ),
                    primaryButtonText = translations.resolve(StringLookup.decode(5514), null),
                    secondaryButtonText = CommonStrings.CommonButtons.cancelButton(),
                    onOptionSelected = { onContinueAnyway() },
                    onPrimaryButtonClick = onBatchMonthlyBudget,
                    onSecondaryButtonClick = onBackToSettingPage,
                    onDismiss = onBackToSettingPage,
                )

            // This has the same layout as ContinueAnyway, but the amount is the entered total from
            // totalBudgetState. There is no secondary button, and the primary button returns to
            // the setting page instead of batching.
            WarningState.SumOfCategories ->
                ProtonBottomSheetDialogContent(
                    icon = ProtonIcons.WarningOctagon,
                    title = translations.resolve(StringLookup.decode(5512), null),
                    message = StringLookup.decode(5510).run{
                        // This differs from the ContinueAnyway description only in the amount and
                        // in the final key passed to format.
                        formatLabel(this,
                            currencySign + StringLookup.decode(5511) + budgetSettingState.totalBudgetState.value,
                            translations,
                            StringLookup.decode(5515)
                        )
                    },
                    dialogMode = DialogMode.Info,
                    options = mapOf(
                        BudgetSettingStrings.continueAnyway() to BudgetSettingStrings.continueAnyway(),
                    ),
                    primaryButtonText = translations.resolve(StringLookup.decode(5516), null),
                    onOptionSelected = { onContinueAnyway() },
                    onPrimaryButtonClick = onBackToSettingPage,
                    onDismiss = onBackToSettingPage,
                )

            // There is no checklist here, so continuing is a plain primary button click that calls
            // onContinueAnyway. The secondary and cancel actions both return to the setting page.
            WarningState.Alert ->
                ProtonBottomSheetDialogContent(
                    icon = ProtonIcons.WarningOctagon,
                    title = translations.resolve(StringLookup.decode(5517), null),
                    message = translations.resolve(StringLookup.decode(5518), null),
                    dialogMode = DialogMode.Info,
                    primaryButtonText = translations.resolve(StringLookup.decode(5519), null),
                    secondaryButtonText = CommonStrings.CommonButtons.cancelButton(),
                    onSecondaryButtonClick = onBackToSettingPage,
                    onPrimaryButtonClick = onContinueAnyway,
                    onDismiss = onBackToSettingPage,
                )

            // This is the only branch that leaves through onBackToPreviousPage, for both OK and
            // cancel. Its description is formatted with currentMonth instead of an amount, and it
            // uses the success mode and icon.
            WarningState.Success ->
                ProtonBottomSheetDialogContent(
                    icon = ProtonIcons.CheckCircle,
                    title = translations.resolve(StringLookup.decode(5520), null),
                    message = formatLabel(
                        StringLookup.decode(5521),
                        currentMonth,
                        translations,
                        StringLookup.decode(5522),
                    ),
                    dialogMode = DialogMode.Success,
                    primaryButtonText = CommonStrings.CommonButtons.okButton(),
                    onPrimaryButtonClick = onBackToPreviousPage,
                    onDismiss = onBackToPreviousPage,
                )

            else ->
                ProtonBottomSheetDialogContent(
                    icon = ProtonIcons.XCircle,
                    title = translations.resolve(StringLookup.decode(5523), null),
                    message = translations.resolve(StringLookup.decode(5524), null),
                    dialogMode = DialogMode.Error,
                    primaryButtonText = CommonStrings.CommonButtons.okButton(),
                    onPrimaryButtonClick = onBackToSettingPage,
                    onDismiss = onBackToSettingPage,
                )
        }

    }
}

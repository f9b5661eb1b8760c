/*
 * Composables that show an error bottom sheet for a given InvestState, with an OK button that
 * resets the view model's screen state.
 */
package com.sc.feature_invest.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sc.feature_invest.ui.invest.BaseInvestViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import eqwhbtf.an_2
import app.localization.CommonStrings

@Composable
fun HandleLoadingState(state: InvestState, viewModel: BaseInvestViewModel) {
    // The sheet appears only while the state is Loading. Writing Idle to screenState on dismiss
    // removes it on the next recomposition.
    if (state == InvestState.Loading) {
        ShowError(
            dismissDialog = {
                viewModel.screenState.value = InvestState.Idle
            }
        )
    }
}

@Composable
fun ShowError(dismissDialog: () -> Unit) {
    // OK calls dismissDialog, so the caller decides how the sheet closes.
    ProtonBottomSheetDialogContent(
        modifier = Modifier.testTag(tag = an_2.a(6702)),
        icon = ProtonIcons.XCircle,
        title = CommonStrings.CommonErrors.unableToProcess(),
        dialogMode = DialogMode.Error,
        primaryButtonText = CommonStrings.CommonButtons.okButton(),
        onPrimaryButtonClick = { dismissDialog() }
    )
}

/*
 * An error sheet with one message and one button, shown while showPopup is true; its button and
 * its dismissal each call their callback (by default nothing: ShowErrorPopupConfirm,
 * ShowErrorPopupDismiss).
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composable
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent

@Composable
fun ShowErrorPopup(
    showPopup: Boolean,
    errorMsg: String,
    onPrimaryButtonClick: () -> Unit = ShowErrorPopupConfirm(),
    onDismissAction: () -> Unit = ShowErrorPopupDismiss()
) {
    if (showPopup) {
        ProtonBottomSheetDialogContent(
            dialogMode = DialogMode.Error,
            message = errorMsg,
            onPrimaryButtonClick = onPrimaryButtonClick,
            onDismiss = onDismissAction
        )
    }
}

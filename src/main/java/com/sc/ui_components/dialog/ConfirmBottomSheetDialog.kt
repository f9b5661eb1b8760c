/*
 * Confirmation bottom sheet: the primary button confirms, the secondary button and back cancel.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable

@Composable
fun ConfirmBottomSheetDialog(
    primaryButtonText: String,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    ProtonBottomSheetDialog(
        primaryButtonText = primaryButtonText,
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        dismissOnBackPress = true,
        onDismiss = onSecondaryButtonClick
    )
}

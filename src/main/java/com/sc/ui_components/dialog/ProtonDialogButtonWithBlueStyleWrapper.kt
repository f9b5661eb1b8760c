/*
 * Forwards every argument unchanged to ProtonDialogButtonWithBlueStyle and adds no state or logic
 * of its own.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
private fun ProtonDialogButtonWithBlueStyleWrapper(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    showButtonWithBlueStyle: Boolean,
    customizedPrimaryButtonTextColor: Color?,
    contentText: @Composable RowScope.(Color) -> Unit
){
    // Every argument passes straight through, so any color or style choice, including whether the
    // blue style shows, is made by the callee and not here.
    ProtonDialogButtonWithBlueStyle(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        showButtonWithBlueStyle = showButtonWithBlueStyle,
        customizedPrimaryButtonTextColor = customizedPrimaryButtonTextColor,
        contentText = contentText)
}

/*
 * Chooses the button text color and renders the supplied content lambda inside the caller's
 * RowScope with that color.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun ProtonDialogButtonText(
    scope: RowScope,
    customizedPrimaryButtonTextColor: Color?,
    newTextColor: Color,
    contentText: @Composable RowScope.(color: Color) -> Unit
) {
    // A non-null customized color always wins, and newTextColor is used only when it is null.
    val textColor = customizedPrimaryButtonTextColor ?: newTextColor
    scope.contentText(textColor)
}

/*
 * Composable content for one bottom sheet option: it shows translatedKeyText in the colour passed
 * in, using optionsTextStyle.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal class ProtonBottomSheetOptionTextContent(
    private val translatedKeyText: String,
    private val optionsTextStyle: TextStyle
) : @Composable (RowScope, Color) -> Unit {
    @Composable
    override fun invoke(row: RowScope, optionTextColor: Color) {
        Text(
            text = translatedKeyText,
            color = optionTextColor,
            style = optionsTextStyle
        )
    }
}

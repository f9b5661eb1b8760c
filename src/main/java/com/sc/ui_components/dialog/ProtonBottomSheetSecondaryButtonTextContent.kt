/*
 * Composable text for the secondary button: it shows secondaryButtonText in the colour passed in,
 * with semantics from ProtonBottomSheetSecondaryButtonSemanticsLambda.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics

internal class ProtonBottomSheetSecondaryButtonTextContent(
    private val secondaryButtonText: String
) : @Composable (RowScope, Color) -> Unit {
    @Composable
    override fun invoke(row: RowScope, color: Color) {
        // No style is passed, so Text falls back to its default style here.
        Text(
            text = secondaryButtonText,
            modifier = Modifier.semantics(false, ProtonBottomSheetSecondaryButtonSemanticsLambda),
            color = color
        )
    }
}

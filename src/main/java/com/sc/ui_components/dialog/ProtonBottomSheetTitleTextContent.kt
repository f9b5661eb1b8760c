/*
 * Composable title for the bottom sheet: it shows primaryButtonText in the colour passed in, with
 * semantics set by ProtonBottomSheetTitleSemanticsLambda. The text style is either the one
 * supplied or the current local style switched to the Proton font family.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import com.sc.ui.proton.theme.ProtonFontFamily

internal class ProtonBottomSheetTitleTextContent(
    private val titleTextStyle: TextStyle?,
    private val primaryButtonText: String
) : @Composable (RowScope, Color) -> Unit {
    @Composable
    override fun invoke(row: RowScope, color: Color) {
        // Without an explicit style, the current text style is used with the Proton font family
        val resolvedTextStyle = titleTextStyle ?: LocalTextStyle.current.copy(fontFamily = ProtonFontFamily)
        // mergeDescendants is false, so only this node's own semantics are changed by the lambda.
        Text(
            text = primaryButtonText,
            modifier = Modifier.semantics(false, ProtonBottomSheetTitleSemanticsLambda),
            color = color,
            style = resolvedTextStyle
        )
    }
}

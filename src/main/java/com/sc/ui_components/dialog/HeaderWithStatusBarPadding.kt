/*
 * Draws a popup header showing the stored title and a close button, packaged as a function object
 * for a composable slot. Clicking close runs the stored callback.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.statusBarsPadding
import app.theme.ThemeAttrColor
import com.sc.ui_components.popupscreen.popupHeader

@Suppress("NAME_SHADOWING")
internal class HeaderWithStatusBarPadding(
    private val title: String,
    private val closeButton: () -> Unit
) : (Composer?, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer?, `$changed`: Int) {
        // Header kept below the status bar and tinted with the contrast colour
        val topPadding = Modifier.statusBarsPadding()
        // The colour is looked up from the theme attribute on every invocation rather than stored
        // in a field.
        val colorContrast = ThemeAttrColor.Global.Colors.GlobalColorContrastAttr.composeColor()
        popupHeader(
            title = title,
            closeButton = { closeButton() },
            modifier = topPadding,
            closeButtonVisible = true,
            color = colorContrast
        )
    }
}

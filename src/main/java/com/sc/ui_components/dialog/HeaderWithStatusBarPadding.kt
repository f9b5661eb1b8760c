/*
 * Draws a popup header showing the stored title and a close button, packaged as a function object
 * for a composable slot. Clicking close runs the stored callback.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.statusBarsPadding
import app.theme.ThemeColor
import com.sc.ui_components.popupscreen.PopupHeader

internal class HeaderWithStatusBarPadding(
    private val title: String,
    private val closeButton: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Header kept below the status bar and tinted with the contrast colour
        val topPadding = Modifier.statusBarsPadding()
        // The colour is looked up from the theme attribute on every invocation rather than stored
        // in a field.
        val colorContrast = ThemeColor.ThemeAttrColor.GlobalColorContrastAttr.composeColor()
        PopupHeader(
            title = title,
            onCloseClick = { closeButton() },
            modifier = topPadding,
            isCloseButtonEnabled = true,
            backgroundColor = colorContrast
        )
    }
}

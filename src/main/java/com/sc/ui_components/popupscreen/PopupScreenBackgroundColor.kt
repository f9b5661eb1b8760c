/*
 * PopupScreen in the form the portfolio picker calls it (PortfolioSelectorScreen): backgroundColor
 * is the popup's content background, drawn by the declared PopupScreen as contentBackgroundColor.
 */
package com.sc.ui_components.popupscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun PopupScreen(
    title: String,
    loading: Boolean = false,
    onCloseClick: () -> Unit,
    backgroundColor: Color,
    content: @Composable (() -> Unit),
) {
    PopupScreen(
        title = title,
        loading = loading,
        onCloseClick = onCloseClick,
        contentBackgroundColor = backgroundColor,
        content = content,
    )
}

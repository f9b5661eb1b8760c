/*
 * The PopupScreen form the house-views popup calls (HouseViewsWebPopupContent): the close button
 * can be hidden, and leaving then goes through the header's back button. Both buttons run
 * onBackPressed; the frame is PopupScreen's, backgroundColor its content background.
 */
package com.sc.ui_components.popupscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor

@Composable
fun PopupScreen(
    title: String,
    showCloseButton: Boolean,
    onBackPressed: () -> Unit,
    backgroundColor: Color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
    showShareButton: Boolean = false,
    onShareClick: () -> Unit = {},
    content: @Composable (() -> Unit),
) = PopupScreen(
    title = title,
    onCloseClick = onBackPressed,
    contentBackgroundColor = backgroundColor,
    isShareButtonEnabled = showShareButton,
    onShareClick = onShareClick,
    showBackButton = !showCloseButton,
    showCloseButton = showCloseButton,
    content = content,
)

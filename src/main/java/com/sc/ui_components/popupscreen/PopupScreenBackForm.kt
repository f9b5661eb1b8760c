/*
 * The PopupScreen form the house-views popup calls (HouseViewsWebPopupContent): the close button
 * can be hidden, and leaving then goes through the header's back button. Both buttons run
 * onBackPressed. The frame is PopupScreen's: the popup header above a content box on
 * backgroundColor, padded for the system bars.
 */
@file:SuppressLint("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")

package com.sc.ui_components.popupscreen

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.systemBarsPadding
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
) {
    Column(
        modifier = Modifier
            .background(color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(), shape = RectangleShape)
            .systemBarsPadding()
    ) {
        // Without the close button the header shows its back button; either one leaves.
        PopupHeader(
            title = title,
            onCloseClick = onBackPressed,
            isBackButtonEnabled = !showCloseButton,
            isCloseButtonEnabled = showCloseButton,
            onBackButtonClick = onBackPressed,
            isShareButtonEnabled = showShareButton,
            onShareClick = onShareClick,
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = backgroundColor)
                .navigationBarsPadding()
                .clipToBounds()
        ) {
            content()
        }
    }
}

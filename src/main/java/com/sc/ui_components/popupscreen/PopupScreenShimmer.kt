/*
 * The shimmer popup frame in the form the profile nickname screen calls it
 * (title, isLoading, onNavigationIconClick, isCloseIcon, shimmerContent, content): the frame of
 * PopupScreenWithShimmerEffect, whose header shows the close icon when isCloseIcon is set and a
 * back icon otherwise, both running onNavigationIconClick.
 */
package com.sc.ui_components.popupscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import app.theme.ThemeColor

@Composable
fun popupScreenWithShimmerEffect(
    title: String,
    isLoading: Boolean,
    onNavigationIconClick: () -> Unit,
    isCloseIcon: Boolean = true,
    shimmerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(), shape = RectangleShape)
            .statusBarsPadding()
    ) {
        PopupHeader(
            title = title,
            onCloseClick = onNavigationIconClick,
            isBackButtonEnabled = !isCloseIcon,
            isCloseButtonEnabled = isCloseIcon,
            onBackButtonClick = onNavigationIconClick,
            backgroundColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor())
                .navigationBarsPadding()
                .clipToBounds()
        ) {
            content()
            if (isLoading) {
                shimmerContent()
            }
        }
    }
}

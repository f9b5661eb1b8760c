/*
 * Renders the payments dashboard's top bar by placing the shared Level1AppBar inside a Box. The
 * caller's modifier applies to that wrapper, and the bar is always tagged with the PayTransfer
 * module.
 */
package com.sc.feature_payments.dashboard.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.sc.core_model.enum_.ModuleName
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_smartappbar.ui.appbar.Level1AppBar
import com.sc.ui_components.common_header.config.LogoutButtonStyle

import app.theme.ThemeColor

/**
 * The defaults are the theme's global background, black icons and the default logout button style,
 * so callers only override what differs.
 */
@NoCoverageGenerated
@Composable
public fun TopAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(),
    iconColor: ThemeColor = ThemeColor.ResourceColor.BlackRes,
    logoutButtonStyle: LogoutButtonStyle = LogoutButtonStyle.DEFAULT,
) {

    Box(modifier) {
        Level1AppBar(
            backgroundColor = backgroundColor,
            iconColor = iconColor,
            moduleName = ModuleName.PayTransfer,
            logoutButtonStyle = logoutButtonStyle,
        )
    }
}

/*
 * Keeps a composable lambda that draws Level1AppBar for the Discover module with fixed colors and
 * logout style, taking nothing from its caller.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.appbar.Level1AppBar
import com.sc.ui_components.common_header.config.LogoutButtonStyle

// Cached composable lambda rendering the Level1AppBar for the Discover module: a transparent bar,
// white icons and the light Nitro 7 logout button.
@Suppress("ktlint", "detekt", "ktlint:standard:property-naming")
val `productSolutionsScreenLambda--1190389455`: @Composable () -> Unit = {
    Level1AppBar(
        backgroundColor = Color.Transparent,
        modifier = Modifier,
        iconColor = ThemeColor.ResourceColor.WhiteRes,
        moduleName = ModuleName.Discover,
        logoutButtonStyle = LogoutButtonStyle.LIGHT_NITRO_7
    )
}

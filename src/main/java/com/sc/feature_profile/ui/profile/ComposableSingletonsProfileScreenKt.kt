/*
 * Holds composable content that draws a Level1AppBar for the Profile module. It titles the bar
 * with a0_2.h and uses the WhiteRes background and the LIGHT_NITRO_7 logout style.
 */
package com.sc.feature_profile.ui.profile

import androidx.compose.runtime.Composable
import app.theme.ThemeColor
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.appbar.Level1AppBar
import com.sc.ui_components.common_header.config.LogoutButtonStyle
import app.graphics.a0_2

val profileScreenContent: @Composable () -> Unit = {
    Level1AppBar(
        title = a0_2.h,
        backgroundColor = ThemeColor.ResourceColor.WhiteRes,
        moduleName = ModuleName.Profile,
        logoutStyle = LogoutButtonStyle.LIGHT_NITRO_7
    )
}

/*
 * Provides a reusable composable that draws the three-dot menu icon in white at the default icon
 * size.
 */
package com.sc.ui_components.button

import androidx.compose.runtime.Composable
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.icons2.IconSizes
import app.theme.ThemeColor

val threeDotsIcon: @Composable () -> Unit = {
    ProtonIcon(ProtonIcons.ThreeDotMenu, color = ThemeColor.ResourceColor.WhiteRes, size = IconSizes.defaultSize)
}

/*
 * The top bar back button form the product solutions list's app bar calls (ProductListAppBar):
 * a click action, an icon, its size, a modifier and a colour, drawn by TopBarIconButton.
 */
package com.sc.ui.proton.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.theme.ThemeColor
import com.sc.ui.proton.icon.ProtonIcons

@Composable
fun CustomTopBar(click: () -> Unit, icon: ProtonIcons, size: Dp, modifier: Modifier, iconColor: ThemeColor) {
    TopBarIconButton(click = click, icons = icon, size = size.value, modifier = modifier, iconColor = iconColor)
}

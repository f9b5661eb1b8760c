/*
 * A top bar's back icon in the given icon style, and its title: one line, cut off with an
 * ellipsis, centred.
 */
package com.sc.ui.proton.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeColor
import com.sc.ui.proton.icon.ProtonIcons
import tokens.TopBarIconStyle

@Composable
fun CustomTopBarBackIcon(
    click: () -> Unit,
    icon: ProtonIcons,
    style: TopBarIconStyle,
    modifier: Modifier = Modifier,
    iconColor: ThemeColor = ThemeColor.UnspecifiedColor
) {
    TopBarIconButton(click = click, icons = icon, size = style.size.value, modifier = modifier, iconColor = iconColor)
}

@Composable
fun TopBarTitle(text: String) {
    RowTitle(title = text)
}

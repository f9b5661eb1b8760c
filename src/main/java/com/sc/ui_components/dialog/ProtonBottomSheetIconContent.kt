/*
 * Draws a ProtonIcon as composable content, using a fixed icon, theme colour and size.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.theme.ThemeColor

internal class ProtonBottomSheetIconContent(
    private val icon: ProtonIcons,
    private val iconProtonColor: ThemeColor,
    private val iconSize: Dp
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProtonIcon(
            icon = icon,
            color = iconProtonColor,
            size = iconSize
        )
    }
}

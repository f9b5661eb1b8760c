/*
 * Shows an optional Proton icon, tinted with a theme color, inside the shared IconContainer with a
 * border width of 0. When icon is null the container is still drawn but stays empty.
 */
package com.sc.ui_components.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

import app.theme.ThemeColor

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

import strings.StringDecryptor

@Composable
@NoCoverageGenerated
fun ProtonIconView(
    modifier: Modifier = Modifier,
    iconColor: ThemeColor = ThemeColor.ResourceColor.BlackRes,
    icon: ProtonIcons? = null,
) {
    IconContainer(modifier = modifier, borderWidth = 0f) {
        icon?.let {
            // The test tag text comes from StringDecryptor.decrypt so UI tests can find the icon.
            ProtonIcon(
                icon = icon,
                modifier = Modifier
                    .padding(9.5.dp)
                    .testTag(StringDecryptor.decrypt(37790)),
                color = iconColor
            )
        }
    }
}

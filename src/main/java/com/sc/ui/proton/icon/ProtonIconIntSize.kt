/*
 * ProtonIcon with its size given in whole dp (the marketing notes' ProtonIcon(size = 15)).
 */
package com.sc.ui.proton.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor

@Composable
fun ProtonIcon(
    icon: ProtonIcons,
    modifier: Modifier = Modifier,
    color: ThemeColor = ThemeColor.UnspecifiedColor,
    size: Int,
) = ProtonIcon(icon = icon, modifier = modifier, color = color, size = size.dp)

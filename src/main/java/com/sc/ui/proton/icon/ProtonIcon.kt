/*
 * Draws an icon's vector tinted with a theme color, plus a variant that rotates it without
 * stopping. ProtonSpinningIcon gets an angle from an infinite transition and passes it to
 * ProtonIcon through a rotate modifier, so both share the same sizing and tint logic. Width and
 * height each fall back to size when they are left Unspecified.
 */
package com.sc.ui.proton.icon

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import app.theme.ThemeColor

@Composable
fun ProtonIcon(
    icon: ProtonIcons,
    modifier: Modifier = Modifier,
    color: ThemeColor = ThemeColor.UnspecifiedColor,
    size: Dp = app.icons2.IconSizes.defaultSize,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    contentDescription: String? = null
) {
    // Example: size 24.dp with width 32.dp and height Unspecified gives a box 32 dp wide and 24 dp
    // high; the caller's modifier comes first in the chain and the size is applied after it.
    Icon(
        painter = rememberVectorPainter(icon.imageVector),
        contentDescription = contentDescription,
        modifier = modifier.then(Modifier.size(if (width != Dp.Unspecified) width else size, if (height != Dp.Unspecified) height else size)),
        tint = color.composeColor()
    )
}

@Composable
fun ProtonSpinningIcon(
    icon: ProtonIcons,
    modifier: Modifier = Modifier,
    color: ThemeColor = ThemeColor.UnspecifiedColor,
    size: Dp = app.icons2.IconSizes.defaultSize,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
) {
    // The angle runs linearly from 0 to 360 degrees every 1000 ms and then restarts at 0; because
    // 0 and 360 degrees are the same orientation, the restart shows no jump.
    val rotation by rememberInfiniteTransition()
        .animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )
    // contentDescription is not forwarded, so the spinning icon always uses ProtonIcon's null
    // default.
    ProtonIcon(
        icon = icon,
        modifier = modifier.rotate(rotation),
        color = color,
        size = size,
        width = width,
        height = height
    )
}

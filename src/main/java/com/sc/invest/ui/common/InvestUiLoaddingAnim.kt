/*
 * Provides a full-size column with a white background and a moving translucent gradient brush for
 * its content to paint with. An infinite transition drives the gradient's end point, and each new
 * value rebuilds the brush passed to content.
 */
package com.sc.invest.ui.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.theme.ThemeColor

@Composable
fun InvestUiLoadingAnim(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(Brush) -> Unit,
){
    val durationMillis = 1000
    val transition = rememberInfiniteTransition()
    // Animates linearly from 0 to 1000 over one second, then back, forever. Reading its value
    // below recomposes this function on every frame.
    val startOffset = transition.animateFloat(
        initialValue = 0f,
        targetValue = durationMillis.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
    )
    // Alpha runs 0.6, 0.2, 0.6 from x 0 to the animated end x in pixels, so the faint band
    // stretches and shrinks. Past the end, the default clamp mode holds the edge colour.
    val brush = Brush.linearGradient(
        colors = listOf(ThemeColor.ResourceColor.WhiteLightRes.composeColor().copy(alpha = 0.6f), ThemeColor.ResourceColor.WhiteLightRes.composeColor().copy(alpha = 0.2f), ThemeColor.ResourceColor.WhiteLightRes.composeColor().copy(alpha = 0.6f)),
        start = Offset.Zero,
        end = Offset(x = startOffset.value, y = 0f)
    )

    Column(
       modifier.fillMaxSize().background(color = ThemeColor.ResourceColor.WhiteRes.composeColor()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        content(brush)
    }
}

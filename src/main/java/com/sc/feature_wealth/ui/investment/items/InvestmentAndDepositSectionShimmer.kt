/*
 * Draws loading placeholders for an investment and deposit section: a fixed 41dp bar and a smaller
 * bar of configurable height. Both are filled with the animated gradient from
 * rememberShimmerBrush. Each placeholder calls rememberShimmerBrush itself, so each owns a
 * separate infinite transition and redraws as its offset changes.
 */
package com.sc.feature_wealth.ui.investment.items

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import strings.StringLookup
import app.theme.ThemeColor.ResourceColor

/**
 * Padding comes before height, so the 15dp insets sit outside the bordered bar and the 15dp bottom
 * inset makes the total height 56dp.
 */
@Composable
fun InvestmentAndDepositSectionShimmer() {
    val shimmerBrush = rememberShimmerBrush()
    Box(
        modifier = Modifier
            .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
            .fillMaxWidth()
            .height(41.dp)
            .border(
                width = 1.dp,
                color = ResourceColor.WhiteLighterRes.composeColor(),
                shape = RoundedCornerShape(9.dp)
            )
            .background(shimmerBrush, shape = RoundedCornerShape(5.dp))
    ) {}
}

/**
 * Only a 15dp end inset is applied. The height defaults to 20dp, and a caller can pass a smaller
 * value for a thinner line.
 */
@Composable
fun InvestmentAndDepositSectionShimmerSmall(
    height: Dp = 20.dp
) {
    val shimmerBrush = rememberShimmerBrush()
    Box(
        modifier = Modifier
            .padding(end = 15.dp)
            .fillMaxWidth()
            .height(height)
            .border(
                width = 1.dp,
                color = ResourceColor.WhiteLighterRes.composeColor(),
                shape = RoundedCornerShape(9.dp)
            )
            .background(shimmerBrush, shape = RoundedCornerShape(5.dp))
    ) {}
}

// Vertical gradient whose position keeps sliding down to produce the shimmer effect.
@Composable
fun rememberShimmerBrush(): Brush {
    val shimmerColors = listOf(
        ResourceColor.WhiteLightRes.composeColor().copy(0.0f),
        ResourceColor.WhiteLighterRes.composeColor().copy(1.0f)
    )
    val transition = rememberInfiniteTransition(label = StringLookup.get(27456))
    // Each cycle waits 200 ms and then eases from -100 to 100 over 1000 ms. RepeatMode.Restart
    // jumps back to -100 instead of reversing, so the band always moves downward.
    val translateAnim by transition.animateFloat(
        initialValue = -100f,
        targetValue = 100f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, delayMillis = 200, easing = androidx.compose.animation.core.EaseInOut),
            repeatMode = RepeatMode.Restart
        ), label = StringLookup.get(27457)
    )
    // The gradient spans 100 px vertically from translateAnim. With the default clamp tiling,
    // pixels above start stay transparent and pixels below end stay opaque WhiteLighter. At -100
    // the band covers -100..0, so the whole box is opaque. At 100 the band covers 100..200, so the
    // top 100 px are transparent.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(x = 0f, y = translateAnim),
        end = Offset(x = 0f, y = translateAnim + 100f)
    )
}

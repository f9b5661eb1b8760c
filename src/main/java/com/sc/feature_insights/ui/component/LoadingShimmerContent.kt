/*
 * Draws a rounded placeholder box whose fill colour comes from an infinite transition and whose
 * moving highlight comes from the Accompanist shimmer placeholder. The transition runs a
 * one-second tween that reverses direction on every repeat. The Box has no content of its own, so
 * the caller's modifier decides its size and placement.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * An infinite shimmer animation placeholder
 * @param modifier Modifier
 */
@Composable
fun LoadingShimmerContent(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition()

    // Initial and target colours are equal, so the animated fill stays constant; the visible
    // motion comes only from the shimmer highlight.
    val animatedColor by infiniteTransition.animateColor(
        initialValue = Color(0xffe9e9e9),
        targetValue = Color(0xffe9e9e9),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse,
        )
    )

    Box(
        modifier = modifier
            .placeholder(
                visible = true,
                color = animatedColor,
                shape = RoundedCornerShape(6),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = Color(
                        red = 0xaa,
                        green = 0xaa,
                        blue = 0xaa,
                    )
                )
            )
    )
}

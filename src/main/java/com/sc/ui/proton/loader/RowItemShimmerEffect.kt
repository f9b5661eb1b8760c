/*
 * Draws a full-width, 63 dp tall rounded placeholder block with a moving shimmer highlight, to
 * mark where a row item will appear while content loads.
 */
package com.sc.ui.proton.loader

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

@Composable
fun RowItemShimmerEffect() {
    // The transition is remembered, so the same animation keeps running across recompositions
    // instead of starting again.
    val placeholderAnimation = rememberInfiniteTransition()
    // The color runs between its two endpoints over 1000 ms with linear easing and reverses
    // direction each cycle. Reading .value below makes the Box recompose whenever the animated
    // color changes.
    val placeholderBg = placeholderAnimation.animateColor(
        initialValue = Color(0xFFE9E9E9),
        targetValue = Color(0xFFE9E9E9),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // visible is fixed at true, so this composable always shows the placeholder. The 5 dp vertical
    // padding puts 10 dp between stacked rows.
    Box(
        modifier = Modifier
            .padding(vertical = 5.dp)
            .fillMaxWidth()
            .height(63.dp)
            .placeholder(
                visible = true,
                color = placeholderBg.value,
                shape = RoundedCornerShape(size = 6.dp),
                highlight = PlaceholderHighlight.shimmer(highlightColor = Color(0xFFAAAAAA))
            )
    )
}

/*
 * Draws a placeholder text block with a shimmer highlight sweeping across it, for use while
 * content loads. The shimmer repeats forever and restarts each cycle, with its length and start
 * delay taken from durationMills and delayMills. The base and highlight colours come from theme
 * resources.
 */
package com.sc.feature_payments.ui.pay_and_transfer.common

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeColor
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.sc.core_utils.NoCoverageGenerated
import crypto.StringLookup
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
@NoCoverageGenerated
fun ShimmerLoader(
    modifier: Modifier = Modifier,
    durationMills: Int = 1000,
    delayMills: Int = 0
) {
    // lazy defers building the spec until value is read below. Because the spec isn't remembered,
    // each recomposition creates a new holder. With the defaults, each sweep lasts 1000 ms with no
    // delay.
    val shimmerAnimation = lazy {
        infiniteRepeatable<Float>(
            animation = tween(
                durationMillis = durationMills,
                delayMillis = delayMills
            ),
            repeatMode = RepeatMode.Restart
        )
    }

    // The text only gives the placeholder its size. With visible = true the placeholder always
    // covers it, and the highlight reaches full alpha halfway through each sweep.
    Text(
        text = StringLookup.lookup(21911),
        modifier = modifier.placeholder(
            visible = true,
            color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
            shape = RoundedCornerShape(5),
            highlight = PlaceholderHighlight.shimmer(
                highlightColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                animationSpec = shimmerAnimation.value,
                progressForMaxAlpha = 0.5f
            )
        ),
        style = MaterialTheme.typography.overline
    )
}

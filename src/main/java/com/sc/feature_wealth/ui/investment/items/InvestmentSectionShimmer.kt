/*
 * Draws one bordered card row with an invest icon and a section name on the left and an animated
 * shimmer bar on the right. An infinite transition moves a float from -100 to 100. The vertical
 * gradient brush painted on the bar is rebuilt from that value on every frame, so its highlight
 * band slides down the bar. The brush is the only changing state; the rest is fixed layout.
 */
package com.sc.feature_wealth.ui.investment.items

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.icons2.IconSizes
import app.theme.ThemeColor
import typography.TextStyles

/**
 * Takes no loading flag, so the shimmer keeps running for as long as the caller keeps this in
 * composition.
 */
@Composable
fun InvestmentSectionShimmer(
    sectionName: String
) {
    // The gradient goes from a fully transparent WhiteLight to an opaque WhiteLighter, so the bar
    // shows a solid band that fades to see-through.
    val shimmerColors = listOf(
        ThemeColor.ResourceColor.WhiteLightRes.composeColor().copy(alpha = 0.0f),
        ThemeColor.ResourceColor.WhiteLighterRes.composeColor().copy(alpha = 1.0f)
    )

    // Animate gradient movement
    val transition = rememberInfiniteTransition()
    // Each cycle waits 200 ms, then runs linearly from -100 to 100 over 1000 ms and restarts at
    // -100.
    val translateAnim = transition.animateFloat(
        initialValue = -100f,
        targetValue = 100f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, delayMillis = 200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // The gradient spans 100 px along y, starting at the animated value, and is mirrored outside
    // that span. At -100 it covers -100..0, so y 0 is opaque and y 100 is transparent; at 0 the
    // reverse holds.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(0f, translateAnim.value),
        end = Offset(0f, translateAnim.value + 100f),
        tileMode = TileMode.Mirror
    )
    // Padding comes before border and background, so only 55 dp of the 70 dp height is outlined
    // card. RoundedCornerShape(9) rounds the corners by 9 percent.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
            .border(
                width = 1.dp,
                color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
                shape = RoundedCornerShape(9)
            )
            .background(
                color = ThemeColor.ResourceColor.WhiteRes.composeColor()
            )
    ) {
        // SpaceBetween pins the label group to the start and the shimmer bar to the end. The bar's
        // end padding comes before its background, so only 88 of its 108 dp are painted.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                ProtonIcon(
                    modifier = Modifier.testTag(StringLookup.lookup(29252)),
                    icon = ProtonIcons.ProductInvest,
                    size = IconSizes.standard,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    modifier = Modifier.testTag(StringLookup.lookup(29253)),
                    text = sectionName,
                    style = TextStyles.bodyMedium,
                    color = ThemeColor.ResourceColor.BlackRes.composeColor()
                )
            }
            // Shimmer Effect Box
            Box(
                modifier = Modifier
                    .width(108.dp)
                    .height(20.dp)
                    .padding(end = 20.dp)
                    .background(brush, RoundedCornerShape(6))
            ) {

            }
        }
    }
}

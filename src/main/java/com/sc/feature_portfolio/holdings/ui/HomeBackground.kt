/*
 * Draws a decorative background band below the top of the home holdings screen, switching on
 * privacyMode between a static image and a one-shot Lottie animation. Both are placed inside one
 * ConstraintLayout against its end edge.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sc.feature_portfolio.R
import eqwhbtf.an_2

@Composable
fun HomeBackground(privacyMode: Boolean = false) {
    // The padding comes before the height, so the 470dp band starts 400dp down and the layout's
    // full height is 870dp.
    ConstraintLayout(
        modifier = Modifier
            .padding(top = 400.dp)
            .fillMaxWidth()
            .height(470.dp)
    ) {
        // Both refs are created on every composition, but each branch constrains only one of them:
        // the first to the image, the second to the animation.
        val (startGuideline, endGuideline) = createRefs()
        if (!privacyMode) {
            Image(
                painter = painterResource(R.drawable.home_background_nitro_7),
                contentDescription = an_2.a(35441),
                modifier = Modifier
                    .constrainAs(startGuideline) {
                        // Linking both top and bottom centres the image vertically, and the end
                        // link aligns its right edge. The offset then lifts it 40dp after
                        // centring.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .offset(y = (-40).dp)
            )
        } else {
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.home_background_privacy_lottie)
            )
            // With iterations = 1, the animation plays once rather than looping.
            val animationProcess by animateLottieCompositionAsState(
                composition,
                iterations = 1,
            )

            // Centered on the parent's end edge, shifted left by half of its visible part
            val modifier = Modifier
                .constrainAs(endGuideline) {
                    // Linking start and end to the same edge centres the 100dp box on it, leaving
                    // 50dp inside. The -17.5dp offset makes that 67.5dp inside and 32.5dp beyond
                    // the edge.
                    start.linkTo(parent.end)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .offset(x = (-17.5).dp)
                .size(100.dp)
            LottieAnimation(
                composition = composition,
                progress = { animationProcess },
                modifier = modifier,
                alignment = Alignment.Center,
                contentScale = ContentScale.FillHeight
            )
        }
    }
}

/*
 * Shows looping Lottie animations as loading placeholders. Each composable loads a raw animation
 * resource, derives an endlessly repeating progress state from it and passes that progress to
 * LottieAnimation. The composition is empty until loading finishes, so nothing is drawn at first.
 * LoadingScreen fills its available space as a skeleton placeholder, while MotorcycleLoading draws
 * a fixed-size illustration centered across the width.
 */
package com.sc.ui_components.loadingScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_resources.R
import crypto.StringLookup

@Composable
@NoCoverageGenerated
fun LoadingScreen(
    modifier: Modifier = Modifier,
    contentScale : ContentScale = ContentScale.FillBounds
) {
    // Padding is applied before fillMaxSize, so the animation fills the area left after 15.dp is
    // taken from each horizontal side. The test tag lets UI tests locate this screen.
    Column(
        modifier = modifier.padding(horizontal = 15.dp)
            .fillMaxSize()
            .testTag(StringLookup.lookup(12029)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.skeleton_loader)
        )
        // The animation repeats forever at normal speed. Because progress.value is read during
        // composition, this scope recomposes on every animation frame.
        val progress = animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever,
            speed = 1.0f,
        )

        // contentScale defaults to FillBounds, which stretches the skeleton to the column's size
        // without keeping its aspect ratio.
        LottieAnimation(
            composition = composition,
            progress = progress.value,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = contentScale
        )
    }
}
@Composable
fun MotorcycleLoading() {
    // The column spans the full width and centers its child, so the 200.dp square animation sits
    // in the middle horizontally.
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally,) {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.animation_2_9_motorcycle_insurance)
        )
        val progress = animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever,
            speed = 1.0f,
        )

        LottieAnimation(
            composition = composition,
            progress = progress.value,
            modifier = Modifier.size(200.dp)
        )
    }
}

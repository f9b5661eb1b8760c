/*
 * Keeps a composable lambda that builds a full-size column holding a looping Lottie spinner. The
 * column takes clicks with no indication and an empty handler, so taps do not reach what lies
 * beneath it; the animation view is hosted at size 120.
 */
package com.sc.feature_cyroria.ui.telraro

import android.animation.ValueAnimator
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import eqwhbtf.an_2

// Cached composable lambda showing the trustmark spinner inside a clickable full-size column.
@Suppress("ktlint", "detekt", "ktlint:standard:property-naming")
val `discoverScreenLambda-943104222`: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .testTag(an_2.a(40388))
            .fillMaxSize()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = {}
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The factory builds a LottieAnimationView from the context, loads the trustmark spinner
        // resource and starts it; with repeatCount at ValueAnimator.INFINITE it keeps looping
        // until stopped.
        AndroidView(
            factory = { context: Context ->
                com.airbnb.lottie.LottieAnimationView(context).apply {
                    setAnimation(com.sc.ui_resources.R.raw.trustmark_spinner)
                    repeatCount = ValueAnimator.INFINITE
                    playAnimation()
                }
            },
            modifier = Modifier.size(120.dp)
        )
    }
}

/*
 * Shows a looping Lottie spinner while visibility is true and leaves it out of the composition
 * otherwise.
 */
package com.sc.feature_wealth.ui.common

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import strings.StringDecryptor

@Composable
fun LoaderView(modifier: Modifier = Modifier, visibility: Boolean) {
    val context = LocalContext.current
    // The LottieAnimationView is built once and remembered, so the factory hands back this same
    // view each time the loader reappears.
    val loaderView = remember { LottieAnimationView(context) }
    // When visibility is false, no AndroidView is emitted, so nothing is laid out or drawn.
    if (visibility) {
        AndroidView(
            modifier = modifier.testTag(StringDecryptor.decrypt(44330)),
            factory = {
                (loaderView.parent as? ViewGroup)?.removeView(loaderView)
                loaderView
            },
            update = {
                // Spinner loops indefinitely, centred in the view
                it.setAnimation(com.sc.ui_resources.R.raw.trustmark_spinner_white_bg)
                it.playAnimation()
                it.repeatCount = ValueAnimator.INFINITE
                it.foregroundGravity = Gravity.CENTER
            }
        )
    }
}

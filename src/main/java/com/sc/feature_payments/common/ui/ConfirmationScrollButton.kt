/*
 * Embeds a Lottie down-arrow animation in Compose through AndroidView and calls onClick when it is
 * tapped. The view carries a fixed test tag and content description, so UI tests can find it by
 * that value.
 */
package com.sc.feature_payments.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_resources.R
import com.sc.ui_utils.extensions.testTagAndContentDescription
import eqwhbtf.an_2

/**
 * The factory runs only when the view is created, so the animation is loaded and started once and
 * then loops forever. Recomposition does not restart it.
 */
@NoCoverageGenerated
@Composable
internal fun ConfirmationScrollButton(
    onClick: () -> Unit
) = AndroidView(
    modifier = Modifier
        .size(56.dp)
        .clickable { onClick() }
        .testTagAndContentDescription(an_2.a(6718)),
    factory = { context ->
        val animationView = LottieAnimationView(context)
        animationView.setAnimation(R.raw.down_arrow_blue)
        animationView.repeatCount = LottieDrawable.INFINITE
        animationView.playAnimation()
        animationView
    },
)

/*
 * Update callback for the banner's Lottie view. It loads and starts the animation from bannerImage
 * only when imageState shows that no load has been requested yet.
 */
package com.sc.ui_components.offersBanner.ui

import com.airbnb.lottie.LottieAnimationView
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.MutableStateFlow

internal class BannerAnimationUpdate(
    private val imageState: MutableStateFlow<Boolean>,
    private val bannerImage: String,
) : Lambda<Unit>(1), Function1<LottieAnimationView, Unit> {
    override fun invoke(lottieAnimationView: LottieAnimationView) {
        // Because the flag is set to true as soon as the load starts, later updates do nothing
        // until something sets imageState back to false.
        if (!imageState.value) {
            lottieAnimationView.setAnimationFromUrl(bannerImage)
            imageState.value = true
            lottieAnimationView.playAnimation()
        }
    }
}

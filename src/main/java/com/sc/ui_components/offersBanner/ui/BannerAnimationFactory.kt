/*
 * Factory that builds the banner's Lottie view for a given Context. The view loads its animation
 * from the bannerImage URL, crops it to fill its bounds and loops it without end.
 */
package com.sc.ui_components.offersBanner.ui

import android.content.Context
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.MutableStateFlow

internal class BannerAnimationFactory(
    private val bannerImage: String,
    private val imageState: MutableStateFlow<Boolean>,
) : Lambda<LottieAnimationView>(1), Function1<Context, LottieAnimationView> {
    override fun invoke(context: Context): LottieAnimationView {
        return LottieAnimationView(context).apply {
            // The failure listener is set before the URL load starts, so a failed fetch goes to
            // the shared logger.
            setFailureListener(LottieFailureLogger.FAILURE_LOGGER)
            setAnimationFromUrl(bannerImage)
            scaleType = ImageView.ScaleType.CENTER_CROP
            repeatCount = LottieDrawable.INFINITE
            // Setting imageState to true marks the URL as requested. BannerAnimationUpdate checks
            // this flag and skips loading the same URL again.
            imageState.value = true
            playAnimation()
        }
    }
}

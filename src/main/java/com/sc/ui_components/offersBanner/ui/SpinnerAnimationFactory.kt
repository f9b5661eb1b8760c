/*
 * Factory that creates a Lottie view playing the bundled standard_spinner raw animation in an
 * endless loop.
 */
package com.sc.ui_components.offersBanner.ui

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object SpinnerAnimationFactory : Lambda<LottieAnimationView>(1), Function1<Context, LottieAnimationView> {
    override fun invoke(context: Context): LottieAnimationView {
        return LottieAnimationView(context).apply {
            // The animation comes from a raw resource rather than a URL, so it starts without a
            // network fetch.
            setAnimation(com.sc.ui_resources.R.raw.standard_spinner)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }
}

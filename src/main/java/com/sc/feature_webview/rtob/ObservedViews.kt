/*
 * Holds the one-shot back and URL events, plus the loading and error views that the fragment's
 * SSO-state observer toggles.
 */
package com.sc.feature_webview.rtob

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.sc.core_utils.livedata.SingleLiveEvent

class ObservedViews {
    val backEvent = SingleLiveEvent<Unit>()
    val urlEvent = SingleLiveEvent<String>()
    var loadingView: LottieAnimationView? = null
    var errorView: View? = null
}

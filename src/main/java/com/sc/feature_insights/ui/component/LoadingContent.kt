/*
 * Shows a loading animation centred in a full-size column by inflating an XML layout through view
 * binding inside Compose. The factory inflates the layout without attaching it, attaches it itself
 * when asked, then wraps the root view, which must be a LottieAnimationView, in the binding. Both
 * the column and the embedded view carry test tags looked up by number through StringLookup.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.sc.feature_insights.R
import strings.StringLookup
import databinding.InsightsLoadingBinding

@Composable
fun LoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag(StringLookup.decrypt(27269)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                val inflaterView = inflater.inflate(R.layout.insights_loading, parent, false)
                if (attachToParent) {
                    // Inflating with false and attaching here keeps inflaterView as the layout
                    // root rather than the parent, which the cast to LottieAnimationView relies
                    // on.
                    parent!!.addView(inflaterView)
                }
                if (inflaterView == null) {
                    throw NullPointerException(StringLookup.decrypt(26750))
                }
                InsightsLoadingBinding(inflaterView as LottieAnimationView)
            },
            modifier = Modifier.testTag(StringLookup.decrypt(27270))
        )

    }
}

/*
 * Shows a centred loading screen. An animation view is inflated from an XML layout and wrapped in
 * a view binding, followed by a 32 dp gap and a translated caption. AndroidViewBinding calls the
 * factory with an inflater, an optional parent and an attach flag, and the factory must honour
 * that flag itself.
 */
package com.sc.feature_notifications.ui.myRM

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.sc.core_config.LocalTranslations
import com.sc.feature_notifications.R
import binding.ContactUsLoadingBinding
import strings.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun MyRMLoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag(StringLookup.get(29598)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            AndroidViewBinding(
                factory = { inflater, viewGroup, attachToParent ->
                    val root = inflater.inflate(R.layout.contact_us_myrm_loading, viewGroup, false)
                    if (attachToParent) {
                        viewGroup!!.addView(root)
                    }
                    if (root == null) {
                        // This guard stops a null root from reaching the binding. The cast that
                        // follows also requires the layout's root element to be a
                        // LottieAnimationView, or it throws ClassCastException.
                        throw NullPointerException(StringLookup.get(15085))
                    }

                    ContactUsLoadingBinding(root as LottieAnimationView)
                },
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = LocalTranslations.current.getString(StringLookup.get(29599), null),
                color = ThemeColor.ThemeAttrColor.GlobalColorContrastAttr.composeColor(),
                style = Typography.bodyMediumBold
            )
        }
    )
}

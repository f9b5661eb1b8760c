/*
 * Shows looping Lottie animations in Compose by hosting a LottieAnimationView inside AndroidView.
 * StandardSpinner plays a plain spinner sized by the caller's modifier. TrustmarkSpinner covers
 * the whole available area with a tinted surface, centers a 120 dp animation with an optional
 * caption below it, and absorbs taps so nothing behind it reacts. Both animations start inside the
 * factory, so they begin as soon as the view is created.
 */
package com.sc.ui_components.trustmarkspinner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.sc.ui_resources.R
import androidx.compose.ui.semantics.contentDescription
import app.theme.ThemeColor.ThemeAttrColor.GlobalTextColorAttr
import app.theme.ThemeColor.ResourceColor.WhiteRes
import strings.StringLookup
import app.theme3.Typography

@Composable
fun StandardSpinner(modifier: Modifier = Modifier) {

    // AndroidView runs the factory only when it creates the view, and there is no update block, so
    // later recompositions leave the running animation alone.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val animationView = LottieAnimationView(context).apply {
                setAnimation(R.raw.standard_spinner)
                // With an infinite repeat count the animation loops until the view leaves
                // composition.
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }

            animationView
        }
    )
}

/**
 * The default tint is white at 70% alpha, so the content underneath shows through dimmed. The
 * caller's modifier is applied to the inner Column, not the Surface, so the Surface always fills
 * the maximum size.
 */
@Composable
fun TrustmarkSpinner(modifier: Modifier = Modifier, description: String? = null, color: Color = WhiteRes.composeColor().copy(alpha = 0.7f)) {

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {
                contentDescription = StringLookup.lookup(46405)
            },
        color = color
    ) {
        // The clickable has no indication and an empty handler, so it consumes touches over the
        // full area without showing a ripple.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier.testTag(StringLookup.lookup(46410)).then(
                Modifier
                    .fillMaxSize()
                    .clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = {/*Do nothing*/}),
            ),
        ){

            // The animation is always 120 dp, whatever modifier the caller passes.
            AndroidView(
                modifier = Modifier
                    .size(120.dp),
                factory = { context ->
                    val animationView = LottieAnimationView(context).apply {
                        setAnimation(R.raw.trustmark_spinner)
                        repeatCount = LottieDrawable.INFINITE
                        playAnimation()
                    }

                    animationView
                }
            )

            // A caption is drawn only for a non-null, non-empty description. Both null and "" show
            // just the animation.
            if(description?.isNotEmpty() == true){
                Text(
                    modifier = Modifier
                        .padding(top = 30.dp),
                    text = description,
                    style = Typography.bodyMediumMuted.copy(GlobalTextColorAttr.composeColor())
                )
            }
        }
    }
}

/*
 * Draws placeholder skeletons shown while contact-us content loads. ContactUsLoadingScreen stacks
 * fixed-size gray blocks, a divider and a five-row list, and each block is drawn by
 * ItemShimmerContent, which turns any modifier-sized Box into a rounded placeholder with a
 * shimmer highlight. HKContactUsLoadingScreen instead embeds an inflated Lottie layout
 * through view binding. Both tag their root Column with a StringLookup string so tests can find
 * them.
 */
package com.sc.feature_notifications.ui.contact

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import binding.ContactUsLoadingBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.accompanist.placeholder.placeholder
import com.sc.feature_notifications.R
import crypto.StringLookup
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer
import app.theme.ThemeColor.ResourceColor.WhiteLighterRes

/**
 * Corner size is six percent of the block's smaller side, so a 10dp bar gets 0.6dp corners and a
 * 114dp block about 6.84dp.
 */
private val ShimmerShape = RoundedCornerShape(6)

/**
 * Channels use a 0–255 scale with full opacity; the darker gray feeds the highlight and the
 * lighter one is the block color.
 */
private val ShimmerDarkColor = Color(170, 170, 170)
private val ShimmerLightColor = Color(233, 233, 233)

@Composable
fun ContactUsLoadingScreen() {
    // Gaps come only from explicit Spacer heights, and the LazyColumn at the end is measured
    // against whatever height the earlier children leave.
    Column(
        Modifier
            .fillMaxSize()
            .testTag(StringLookup.get(41924))
    ) {
        ItemShimmerContent(
            Modifier
                .fillMaxWidth()
                .height(114.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = WhiteLighterRes.composeColor()
        )
        Spacer(modifier = Modifier.height(25.dp))
        ItemShimmerContent(
            Modifier
                .width(240.dp)
                .height(10.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
        ItemShimmerContent(
            Modifier
                .fillMaxWidth()
                .height(86.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        ItemShimmerContent(
            Modifier
                .fillMaxWidth()
                .height(86.dp)
        )
        Spacer(modifier = Modifier.height(30.dp))
        // The weighted inner Row takes all width the 80dp bar leaves, pushing that bar to the
        // right edge; on a 360dp screen the inner Row is 280dp and its 200dp bar sits at its
        // start.
        Row {
            Row(
                modifier = Modifier
                    .weight(1f)
            ) {
                ItemShimmerContent(
                    Modifier
                        .width(200.dp)
                        .height(10.dp)
                )
            }
            ItemShimmerContent(
                Modifier
                    .width(80.dp)
                    .height(10.dp)
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // Each of the five items is a 94dp row (four 9dp bars plus four 14.5dp gaps) and a 27dp
        // spacer, so 121dp per item and 605dp in all, scrolling if less height remains.
        LazyColumn(
            content = {
                items(5) {
                    // Centering places the 60dp tile 17dp below the top of the 94dp text column
                    // ((94 - 60) / 2).
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        ItemShimmerContent(
                            Modifier
                                .width(144.dp)
                                .height(60.dp)
                        )
                        Spacer(modifier = Modifier.width(17.dp))
                        // Weight 1f gives the bars the width left after the 144dp tile and 17dp
                        // gap; padding before fillMaxWidth keeps each bar 12dp short of the end.
                        Column(Modifier.weight(1f)) {
                            ItemShimmerContent(
                                Modifier
                                    .padding(end = 12.dp)
                                    .fillMaxWidth()
                                    .height(9.dp)
                            )
                            Spacer(modifier = Modifier.height(14.5.dp))
                            ItemShimmerContent(
                                Modifier
                                    .padding(end = 12.dp)
                                    .fillMaxWidth()
                                    .height(9.dp)
                            )
                            Spacer(modifier = Modifier.height(14.5.dp))
                            ItemShimmerContent(
                                Modifier
                                    .padding(end = 12.dp)
                                    .fillMaxWidth()
                                    .height(9.dp)
                            )
                            Spacer(modifier = Modifier.height(14.5.dp))
                            ItemShimmerContent(
                                Modifier
                                    .padding(end = 12.dp)
                                    .fillMaxWidth()
                                    .height(9.dp)
                            )
                            Spacer(modifier = Modifier.height(14.5.dp))
                        }
                    }
                    Spacer(modifier = Modifier.height(27.dp))
                }
            }
        )
    }
}
@Composable
fun HKContactUsLoadingScreen(){
    Column(
        Modifier
            .fillMaxSize()
            .padding(top = 10.dp)
            .testTag(StringLookup.get(41927))
    ) {
        // Inflates the Lottie loading layout and wraps its root view in the binding
        AndroidViewBinding(factory = { inflater, container, attachToRoot ->
            val root = inflater.inflate(R.layout.contact_us_loading, container, false)
            if (attachToRoot) {
                // The view is inflated unattached and added by hand only when attachment is
                // requested; the later cast requires the layout root to be a LottieAnimationView,
                // otherwise it throws ClassCastException.
                container.addView(root)
            }
            if (root == null) {
                throw NullPointerException(StringLookup.get(28423))
            }
            ContactUsLoadingBinding(root as LottieAnimationView)
        })

    }
}

/**
 * Size and position come entirely from the caller's modifier, since the Box has no content.
 */
@Composable
fun ItemShimmerContent(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition()
    // One pass lasts 1000ms with linear easing, and Reverse plays it back, so a full cycle takes
    // 2000ms.
    val animatedColor by transition.animateColor(
        initialValue = ShimmerLightColor,
        targetValue = ShimmerLightColor,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Apply shimmer effect using the `placeholder` modifier
    Box(
        modifier = modifier.placeholder(
            visible = true,
            color = animatedColor,
            shape = ShimmerShape,
            highlight = PlaceholderHighlight.shimmer(ShimmerDarkColor)
        )
    )
}

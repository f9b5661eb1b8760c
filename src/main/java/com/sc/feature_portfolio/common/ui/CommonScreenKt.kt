/*
 * Draws shimmering skeleton placeholders for an account details screen and a quick-actions row,
 * plus a padded error panel. Each loading composable builds one infinite float animation and feeds
 * it into a single linear-gradient brush. Every placeholder shape in that composable paints with
 * the same brush, so they all shimmer in step. The error screen resolves its message key through
 * the composition's translator before showing it.
 */
package com.sc.feature_portfolio.common.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.error.InScreenError
import com.sc.ui_utils.extensions.testTagAndContentDescription
import strings.StringLookup
import app.theme.ThemeColor.ResourceColor as ThemeColor

@Composable
fun AccountDetailsLoading(
) {

    // The gradient runs from fully transparent to fully opaque, so the moving band fades in and
    // out rather than showing a hard edge.
    val shimmerColors = listOf(
        ThemeColor.WhiteLightRes.composeColor().copy(alpha = 0f), ThemeColor.WhiteLighterRes.composeColor().copy(alpha = 1f)
    )

    val transition = rememberInfiniteTransition(StringLookup.lookup(26252))

    // Goes linearly from -100 to 100 in 1000 ms after a 200 ms delay, then jumps back to -100
    // because of Restart.
    val translateAnimValue by transition.animateFloat(
        initialValue = -100f, targetValue = 100f, animationSpec = infiniteRepeatable(
            tween(1000, delayMillis = 200, easing = LinearEasing), RepeatMode.Restart
        ), label = StringLookup.lookup(26253)
    )

    // The gradient spans 100 px vertically, starting at the animated offset. Mirror tiling repeats
    // it in reverse beyond that span. For example, at offset 0, y = 150 is halfway back from
    // opaque toward transparent.
    val brush = Brush.linearGradient(
        colors = shimmerColors, start = Offset(x = 0f, y = translateAnimValue),
        end = Offset(0f, translateAnimValue + 100f),
        tileMode = TileMode.Mirror
    )

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {

            // Leaves a fixed 60 dp gap above the large card placeholder.
            Spacer(modifier = Modifier.height(height = 60.dp))

            // The aspect ratio is applied before the padding, so the height comes from the full
            // width. At 360 dp wide, the card is 180 dp tall and 324 dp of it is painted.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f)
                    .padding(horizontal = 18.dp)
                    .background(brush = brush, shape = RoundedCornerShape(15.dp))
            )

            // The bottom padding of 52 dp separates this circle row from the list placeholders
            // below it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 52.dp)
                    .testTagAndContentDescription(StringLookup.lookup(26255)),
                horizontalArrangement = Arrangement.Center
            ) {
                // Padding comes before size, so each circle takes up an 84 dp slot: 48 dp of
                // circle plus 18 dp on each side. Four slots need 336 dp.
                repeat(4) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 18.dp)
                            .size(48.dp)
                            .background(
                                brush = brush,
                                shape = CircleShape
                            )

                    )
                }
            }

            // Each of the six bars is preceded by a 10 dp spacer, so the list block is 6 × (10 +
            // 50) = 360 dp tall.
            repeat(6) {
                Spacer(modifier = Modifier.height(10.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(horizontal = 18.dp)
                        .background(
                            brush = brush,
                            shape = RoundedCornerShape(6.dp)
                        )

                )
            }

        }
    }
}


/**
 * The padding parameters are plain Floats in dp units, and they are converted with .dp at use.
 */
@Composable
fun ErrorScreen(
    errorMsgKey: String,
    paddingStart: Float = 15f,
    paddingEnd: Float = 15f,
    paddingTop: Float = 40f
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = paddingStart.dp, top = paddingTop.dp, end = paddingEnd.dp
            )
            .testTag(StringLookup.lookup(26257)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The message comes from LocalTranslator.current, so this must be called inside a
        // composition that provides a translator. The shown code passes the key unchanged with
        // null as the second argument.
        InScreenError(
            modifier = Modifier.wrapContentHeight().testTag(StringLookup.lookup(26258)),
            message = LocalTranslator.current.translate(errorMsgKey, null),
            backgroundColor = ThemeColor.WhiteLighterRes.composeColor()
        )
    }
}

/**
 * Draws the same four-circle shimmer row as AccountDetailsLoading, with its own animation and
 * brush, so the two composables animate independently of each other.
 */
@Composable
fun QuickActionsLoading(
) {

    val shimmerColors = listOf(
        ThemeColor.WhiteLightRes.composeColor().copy(alpha = 0f), ThemeColor.WhiteLighterRes.composeColor().copy(alpha = 1f)
    )

    val transition = rememberInfiniteTransition()

    val translateAnimValue by transition.animateFloat(
        initialValue = -100f, targetValue = 100f, animationSpec = infiniteRepeatable(
            tween(1000, delayMillis = 200, easing = LinearEasing), RepeatMode.Restart
        ), label = StringLookup.lookup(26259)
    )

    // Built the same way as the account details brush, so it gives the same 100 px band sliding
    // vertically with mirror tiling.
    val brush = Brush.linearGradient(
        colors = shimmerColors, start = Offset(x = 0f, y = translateAnimValue),
        end = Offset(0f, translateAnimValue + 100f),
        tileMode = TileMode.Mirror
    )


    // Uses the same padding and centred layout as the circle row in AccountDetailsLoading, so the
    // two placeholders line up alike.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 52.dp)
            .testTagAndContentDescription(StringLookup.lookup(26261)),
        horizontalArrangement = Arrangement.Center
    ) {
        repeat(4) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 18.dp)
                    .size(48.dp)
                    .background(
                        brush = brush,
                        shape = CircleShape
                    )

            )
        }
    }

}

/**
 * The form the transactions tab calls (TransactionUiStateView): messageToDisplay is the message key
 * (errorMsgKey) and topPadding the top padding in dp.
 */
@Composable
fun ErrorScreen(
    messageToDisplay: String,
    topPadding: Int,
) = ErrorScreen(errorMsgKey = messageToDisplay, paddingTop = topPadding.toFloat())

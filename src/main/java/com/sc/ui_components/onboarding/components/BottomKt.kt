/*
 * Draws an onboarding bottom bar: a 34dp strip on top, then a row of caller content that sits
 * above the navigation-bar inset. The strip fades from transparent to white on its left and ends
 * on the right with either BezierTriangle or a concave brand-blue corner. The bar below rounds its
 * top-start corner by 47dp, and the colour branch decides whether that curve shows.
 */
package com.sc.ui_components.onboarding.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.sc.ui_resources.R
import app.theme.ThemeColor

/**
 * Only modifier reaches the outer Surface. bottomBarHeight is read as dp, so the default 85 gives
 * an 85dp content row with the navigation-bar inset added below it.
 */
@Composable
fun OnBoardingBottom(
    modifier: Modifier = Modifier,
    bottomBarHeight: Int = 85,
    showGuideArrows: Boolean = false,
    toRefresh: Boolean = false,
    bottomBackgroundColor: Color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
    needCustomRightTopCorner: Boolean = false,
    content: @Composable () -> Unit
) {
    showSurface(modifier = modifier, color = Color.Transparent) {
        Column(modifier = Modifier.background(Color.Transparent, RectangleShape)) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(34.dp)
                    .background(Color.Transparent)
            ) {
                // Takes whatever strip width the right-hand corner piece leaves. endY is in
                // pixels, not dp, so density decides where the white is reached: at density 2 the
                // strip is 68px high and turns white just below its edge, while at density 3 it
                // turns white about two thirds down.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(Color.Transparent, Color.White),
                                startY = 0f,
                                endY = 70f
                            )
                        ),
                    horizontalArrangement = Arrangement.Center
                ) {
                    if (showGuideArrows) {
                        // factory runs once, when the view is first created, so the animation is
                        // set and started only then, not on each recomposition. A repeatCount of
                        // -1 makes Lottie loop it endlessly.
                        AndroidView(
                            factory = { context ->
                                LottieAnimationView(context).apply {
                                    setAnimation(R.raw.guiding_arrows)
                                    repeatCount = -1
                                    playAnimation()
                                }
                            },
                            modifier = Modifier
                                .size(34.dp)
                                .background(Color.Transparent)
                        )
                    }
                }
                // The custom piece is whatever BezierTriangle draws, lifted 5dp above the strip's
                // top edge. Otherwise a fixed 40dp-wide corner is used.
                if (needCustomRightTopCorner) {
                    Column(modifier = Modifier.offset(y = (-5).dp)) {
                        BezierTriangle()
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp),
                        )
                    }
                } else {
                    // Concave corner: brand blue square with a rounded cut-out in the bottom end
                    Row(
                        Modifier
                            .width(40.dp)
                            .background(ThemeColor.ResourceColor.BrandBlueRes.composeColor())
                    ) {
                        // Rounds only the bottom-end corner of this background-coloured fill, so
                        // the brand blue behind it shows just in the bottom-right, curving into
                        // the bar.
                        Row(
                            Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 47.dp, bottomStart = 0.dp))
                                .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
                        ) {
                        }
                    }
                }
            }
            // Only the background resource colour is handled specially; any other colour shows brand blue
            if (bottomBackgroundColor == ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()) {
                // The outer column paints before navigationBarsPadding, so its colour also fills
                // the inset under the bar. The row's rounded corner is clipped against that same
                // colour, so no curve is visible.
                Column(
                    Modifier
                        .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(), RectangleShape)
                        .navigationBarsPadding()
                ) {
                    Column(
                        Modifier.background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(), RectangleShape)
                    ) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .height(bottomBarHeight.dp)
                                .clip(RoundedCornerShape(topStart = 47.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                                .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
                        ) {
                            content()
                        }
                    }
                }
            } else {
                // The outer column fills the inset with brand blue. The inner background-colour
                // column shows through the row's clipped top-start corner, giving a rounded
                // top-left edge.
                Column(
                    Modifier
                        .background(ThemeColor.ResourceColor.BrandBlueRes.composeColor(), RectangleShape)
                        .navigationBarsPadding()
                ) {
                    Column(
                        Modifier.background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(), RectangleShape)
                    ) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .height(bottomBarHeight.dp)
                                .clip(RoundedCornerShape(topStart = 47.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                                .background(ThemeColor.ResourceColor.BrandBlueRes.composeColor())
                        ) {
                            // content sits inside a Row, so the caller's children line up
                            // horizontally within the bar's fixed height.
                            content()
                        }
                    }
                }
            }
        }
    }
}

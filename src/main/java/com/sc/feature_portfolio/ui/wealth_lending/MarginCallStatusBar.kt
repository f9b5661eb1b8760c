/*
 * Draws a horizontal colour-graded status bar with a speech-bubble marker over one of its
 * segments. MarginCallStatusBar stacks two children in a Box. One is a Row of five weighted
 * segments whose weights are 3, 2, 2, 2 and 4, totalling 13 units. The other is a custom Layout
 * that places a BubblePopUp horizontally according to statusIndex. BubblePopUp puts a rounded
 * one-line label above a TriangleShape pointer, which fills a downward triangle and outlines its
 * two slanted sides.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_config.LocalTranslations
import crypto.StringDecryptor
import app.theme.ThemeColor

/**
 * Centres a single-line label above the pointer; minWidth 100dp keeps short labels from narrowing
 * below that, and maxLines = 1 cuts longer text to one line.
 */
@Composable
fun BubblePopUp(bubbleText: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The shadow is applied before the clip, so it is drawn around the rounded shape rather
        // than clipped away by it.
        Text(
            text = bubbleText,
            modifier = Modifier
                .sizeIn(minWidth = 100.dp)
                .shadow(elevation = 3.dp, shape = RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp))
                .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor())
                .padding(10.dp),
            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            maxLines = 1
        )

        // The pointer gets an edge colour here but keeps TriangleShape's default white fill.
        TriangleShape(
            edgeColor = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
            modifier = Modifier.width(10.dp).height(10.dp)
        )
    }
}

@Composable
fun MarginCallStatusBar(statusIndex: Int) {
    // Although named for font size, this dp value sets the height of every segment and, divided by
    // 1.5, the extra space below the bubble.
    val fontSize = 22.dp
    // BottomStart keeps the bar at the bottom of the Box, because the bubble Layout is taller than
    // the bar.
    Box(contentAlignment = Alignment.BottomStart) {
        // The clip rounds only the outer corners of the whole bar, since each segment itself uses
        // a plain rectangle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(5.dp))
        ) {
            // First segment, 3 of the 13 weight units, with its translated label left-aligned
            // inside it.
            Text(
                text = LocalTranslations.current.resolve(StringDecryptor.decrypt(11643), null),
                modifier = Modifier
                    .background(ThemeColor.ThemeAttrColor.GlobalColorRedLightestAttr.composeColor(), RectangleShape)
                    .height(fontSize)
                    .weight(3f)
                    .padding(start = 5.dp, top = 2.dp),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Left
            )

            // The three middle segments take 2 units each and carry no text, only a stepped
            // colour.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(fontSize)
                    .background(ThemeColor.ThemeAttrColor.GlobalColorRedLighterAttr.composeColor())
                    .weight(2f)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(fontSize)
                    .background(ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor())
                    .weight(2f)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(fontSize)
                    .background(ThemeColor.ResourceColor.ShoppingRes.composeColor())
                    .weight(2f)
            )

            // Last segment, 4 of 13 units, with its label right-aligned and padded from the end.
            Text(
                text = LocalTranslations.current.resolve(StringDecryptor.decrypt(11644), null),
                modifier = Modifier
                    .background(ThemeColor.ThemeAttrColor.GlobalColorGreenLightestAttr.composeColor(), RectangleShape)
                    .height(fontSize)
                    .weight(4f)
                    .padding(top = 2.dp, end = 5.dp),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right
            )
        }

        // Measures the single bubble child with the incoming constraints and reports the full
        // available width, so the bubble can be positioned anywhere across the bar.
        Layout(
            content = {
                BubblePopUp(LocalTranslations.current.resolve(StringDecryptor.decrypt(11645), null))
            },
            modifier = Modifier.fillMaxWidth()
        ) { measurables, constraints ->
            val placeable = measurables.first().measure(constraints)

            val width = constraints.maxWidth
            // With 22dp the extra space is about 14.7dp, so the Layout's bottom 14.7dp lies over
            // the 22dp bar and the bubble's lower edge overlaps the bar's top by roughly 7dp.
            val height = placeable.height + (fontSize / 1.5f).roundToPx()
            layout(width, height) {

                // Horizontal position of the bubble centre as a fraction of the bar width
                val downOffset = when(statusIndex) {
                    // Each fraction is a segment centre: 11/13 is the midpoint of the 4-unit last
                    // segment (9 to 13), and 8/13, 6/13 and 4/13 are the midpoints of the 2-unit
                    // segments.
                    1 -> {
                        11 / 13.0
                    }
                    2 -> {
                        8 / 13.0
                    }
                    3 -> {
                        6 / 13.0
                    }
                    4 -> {
                        4 / 13.0
                    }
                    5 -> {
                        // 3/26 equals 1.5/13, the midpoint of the 3-unit first segment.
                        3 / 26.0
                    }
                    else -> {
                        // Any other index centres the bubble on the bar's left edge, so half of it
                        // falls outside the bar.
                        0.0
                    }
                }

              // Subtracting half the bubble width centres it on the fraction; for example, width
              // 1300px, status 2 and a bubble 200px wide give x = 800 - 100 = 700. placeRelative
              // mirrors x in right-to-left layouts, matching the Row's mirrored order.
              placeable.placeRelative(
                    x = (width * downOffset - (placeable.width / 2)).toInt(),
                    y = 0
                )

            }

        }

    }

}

/**
 * Draws a downward-pointing triangle that fills the Canvas bounds, with its tip at bottom centre.
 */
@Composable
fun TriangleShape(edgeColor: Color, modifier: Modifier = Modifier, internalColor: Color = Color.White) {
    Canvas(modifier = modifier) {
        val trianglePath = Path().apply {
            moveTo(size.width / 2, size.height) // bottom center
            lineTo(0f, 0f)                      // top left
            lineTo(size.width, 0f)              // top right
        }
        // The fill is drawn before the edges, so the two edge lines stay visible on top of it.
        drawPath(path = trianglePath, color = internalColor)

        // Only the two slanted sides are outlined; the top edge is left without a line.
        drawLine(
            color = edgeColor,
            start = Offset(size.width / 2, size.height), // tip
            end = Offset(0f, 0f)                         // top-left
        )

        drawLine(
            color = edgeColor,
            start = Offset(size.width / 2, size.height), // tip
            end = Offset(size.width, 0f)                 // top-right
        )
    }
}

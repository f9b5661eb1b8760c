/*
 * Lays out the onboarding body: an optional progress bar, a top spacer sized from bodyOffset, and
 * a column that draws the caller's content on a Color.Blue background. With customCorner, the spacer
 * is 40 dp shorter and is followed by BezierTriangle, a filled corner shape with a quarter-circle
 * edge, and then a 50 dp gap.
 */
package com.sc.ui_components.onboarding.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.statusBarsPadding
import kotlin.math.tan

@Composable
fun BezierTriangle() {
    // The height and arc radius are 150 pixels, because Canvas draws in pixels, while the canvas
    // itself is sized 100.dp.
    val height = 150f
    // tan(pi/8) is about 0.414, so shortSide is about 4/3 × 0.414 × 150 ≈ 82.8 px.
    val angle = Math.PI / 8
    // Bezier handle length approximating a quarter-circle arc of radius `height`
    val shortSide = 4.0 / 3 * tan(angle) * height
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End
    ){
        Canvas(modifier = Modifier.size(100.dp)) {
            val path = Path()
            // Starting at the top-right corner, the first cubic keeps every point on the right
            // edge, so it draws a straight line down to (width, 150).
            path.moveTo(x = size.width, y = 0f)
            path.cubicTo(
                x1 = size.width, y1 = 0f,
                x2 = size.width, y2 = height,
                x3 = size.width, y3 = height
            )
            path.lineTo(x = size.width - height, y = height)
            // The second cubic runs from (width − 150, 150) back to the top-right corner, with a
            // horizontal handle at its start and a vertical one at its end, tracing an arc centred
            // at (width − 150, 0).
            path.cubicTo(
                x1 = (size.width - height + shortSide).toFloat(), y1 = height,
                x2 = size.width, y2 = shortSide.toFloat(),
                x3 = size.width, y3 = 0f
            )
            path.lineTo(x = size.width, y = 0f)
            path.close()

            drawPath(
                path = path,
                color = Color.White,
                style = Fill
            )
        }
    }
}
@Composable
fun OnBoardingBody(
    bodyOffset: Int,
    customCorner: Boolean = false,
    progressBarLength: Float = 0f,
    content: (@Composable () -> Unit)
){
    if (progressBarLength != 0f)
    {
        showProgressBar(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Blue),
            bodyOffset = bodyOffset,
            progressBarLength = progressBarLength
        )
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // Example: a bodyOffset of 120 gives an 80 dp spacer, the shape and a 50 dp gap when
        // customCorner is set, and a single 120 dp spacer otherwise; both spacers include status
        // bar padding.
        if (customCorner)
        {
            Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .height((bodyOffset - 40).dp)
            )
            BezierTriangle()
            Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
            )
        }
        else
        {
            Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .height(bodyOffset.dp)
            )
        }
        Column(
            modifier = Modifier
                .background(
                    color = Color.Blue,
                    shape = RectangleShape
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            content()
        }
    }
}

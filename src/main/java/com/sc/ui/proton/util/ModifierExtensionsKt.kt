/*
 * Adds drawing and input helpers to Modifier chains, using Compose draw scopes and Android Paint. The
 * line helpers multiply the width by density and stroke a horizontal line across the full width.
 * The dashed variant calls drawLineBottom with a fixed dash effect. innerShadow and outerShadow
 * draw rounded rectangles on the native canvas. innerShadow fills a shape, then cuts a shifted,
 * inset copy out of it with DST_OUT.
 */
package com.sc.ui.proton.util

import android.graphics.BlurMaskFilter
import android.graphics.DashPathEffect
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Presses anywhere in the modified area call focusManager.clearFocus(false), and the Unit key
 * keeps the same gesture block across recompositions.
 */
fun Modifier.clickOutsideClearFocus(focusManager: FocusManager): Modifier {
    return this.pointerInput(Unit) {
        detectTapGestures(
            onPress = { focusManager.clearFocus(false) }
        )
    }
}

fun Modifier.drawLineBottom(width: Float, color: Color, pathEffect: PathEffect?): Modifier {
    return this.drawBehind {
        // With width 1 and density 3 the stroke is 3 px, and y sits 1.5 px above the bottom
        // edge, so the stroke's lower edge lands on it.
        val strokeWidthPx = width * density
        val y = size.height - strokeWidthPx / 2
        drawLine(color, Offset(0f, y), Offset(size.width, y), strokeWidthPx, pathEffect = pathEffect)
    }
}

fun Modifier.drawLineTop(width: Float, color: Color): Modifier {
    return this.drawBehind {
        val strokeWidthPx = width * density
        // The line is centred half a stroke below zero, so a 3 px stroke is centred at 1.5.
        val y = 0 + strokeWidthPx / 2
        drawLine(color, Offset(0f, y), Offset(size.width, y), strokeWidthPx)
    }
}

fun Modifier.drawDashedLineBottom(width: Float, color: Color): Modifier {
    return this.drawLineBottom(
        width = width,
        color = color,
        pathEffect = DashPathEffect(floatArrayOf(8f, 4f), 0f).toComposePathEffect()
    )
}


fun Modifier.innerShadow(color: Color, cornersRadius: Dp, spread: Dp, blur: Dp, offsetY: Dp, offsetX: Dp): Modifier =
    this.drawWithContent {
        drawContent()
        val canvasRect = Rect(Offset.Zero, size)
        val shadowPaint = Paint().apply {
            this.color = color
            asFrameworkPaint().setAntiAlias(true)
        }
        drawIntoCanvas { canvas ->
            canvas.saveLayer(canvasRect, shadowPaint)
            canvas.drawRoundRect(
                canvasRect.left,
                canvasRect.top,
                canvasRect.right,
                canvasRect.bottom,
                cornersRadius.toPx(),
                cornersRadius.toPx(),
                shadowPaint
            )
            shadowPaint.apply {
                // DST_OUT clears the shape already drawn wherever the next rectangle paints, and
                // the optional blur softens that cut edge.
                asFrameworkPaint().setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                if (blur.toPx() > 0f) {
                    asFrameworkPaint().setMaskFilter(BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL))
                }
            }
            // A positive offset moves the left or top edge inward, and a negative one moves the
            // right or bottom edge inward; offsetX 4 raises left by 4 dp and leaves right alone.
            val left = if (offsetX > 0.dp) canvasRect.left + offsetX.toPx() else canvasRect.left
            val top = if (offsetY > 0.dp) canvasRect.top + offsetY.toPx() else canvasRect.top
            val right = if (offsetX < 0.dp) canvasRect.right + offsetX.toPx() else canvasRect.right
            val bottom = if (offsetY < 0.dp) canvasRect.bottom + offsetY.toPx() else canvasRect.bottom
            shadowPaint.apply {
                this.color = Color.DarkGray
            }
            // Half the converted spread comes off every side, which widens the rim left uncut.
            canvas.drawRoundRect(
                left + spread.toPx() / 2,
                top + spread.toPx() / 2,
                right - spread.toPx() / 2,
                bottom - spread.toPx() / 2,
                cornersRadius.toPx(),
                cornersRadius.toPx(),
                shadowPaint
            )

            // Both effects are cleared once the cut-out has been drawn.
            shadowPaint.asFrameworkPaint().setXfermode(null)
            shadowPaint.asFrameworkPaint().setMaskFilter(null)
        }
    }

fun Modifier.outerShadow(
    color: Color, borderRadius: Dp, blurRadius: Dp
): Modifier = then(
    Modifier.drawBehind {
        drawIntoCanvas { canvas ->
            val shadowPaint = Paint()
            shadowPaint.asFrameworkPaint().apply {
                // Spread and offsets are fixed at zero, so the rectangle runs from the origin to
                // the full width and height.
                val spreadRadiusPx = 0f
                val offsetXPx = 0f
                val offsetYPx = 0f
                val left = 0f - spreadRadiusPx + offsetXPx
                val top = 0f - spreadRadiusPx + offsetYPx
                val right = size.width + spreadRadiusPx
                val bottom = size.height + spreadRadiusPx
                if (blurRadius != 0.dp) {
                    maskFilter =
                        BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
                }
                // Paint.setColor takes an int, so the colour passes through toArgb first.
                setColor(color.toArgb())
                canvas.drawRoundRect(
                    left,
                    top,
                    right,
                    bottom,
                    borderRadius.toPx(),
                    borderRadius.toPx(),
                    shadowPaint
                )
            }
        }
    })

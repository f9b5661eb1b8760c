/*
 * Adds drawing and input helpers to b_2 chains, using Compose draw scopes and Android Paint. The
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
import androidx.compose.foundation.gestures.TapGestureDetectorKt
import androidx.compose.ui.b_2
import androidx.compose.ui.draw.a_2
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import b1.h_2
import c1.e_2
import c1.k_2
import app.graphics.a0_2
import app.graphics.c0_2
import app.graphics.j_2
import app.graphics.r0_2
import f1.f_2

/**
 * Presses anywhere in the modified area call focusManager.m(false), and the Unit key keeps the
 * same gesture block across recompositions.
 */
fun b_2.clickOutsideClearFocus(focusManager: h_2): b_2 {
    return SuspendingPointerInputFilterKt.b(
        this,
        Unit
    ) {
        TapGestureDetectorKt.f(
            this,
            onPress = { focusManager.m(false) }
        )
    }
}

fun b_2.drawLineBottom(width: Float, color: Long, pathEffect: r0_2?): b_2 {
    return a_2.a(this) {
        // With width 1 and density 3 the stroke is 3 px, and y sits 1.5 px above k_2.d(e()), so
        // the stroke's lower edge lands on that value.
        val strokeWidthPx = width * density
        val y = k_2.d(e()) - strokeWidthPx / 2
        // Mask 464 keeps the defaults for cap, alpha, color filter and blend mode.
        f_2.O0(this, color, c1.f_2.a(0f, y), c1.f_2.a(k_2.f(e()), y), strokeWidthPx, 0, pathEffect, 464)
    }
}

fun b_2.drawLineTop(width: Float, color: Long): b_2 {
    return a_2.a(this) {
        val strokeWidthPx = width * density
        // The line is centred half a stroke above zero, so a 3 px stroke is centred at -1.5.
        val y = 0 - strokeWidthPx / 2
        f_2.O0(this, color, c1.f_2.a(0f, y), c1.f_2.a(k_2.f(e()), y), strokeWidthPx, 0, null, 464)
    }
}

fun b_2.drawDashedLineBottom(width: Float, color: Long): b_2 {
    return this.drawLineBottom(
        width = width,
        color = color,
        pathEffect = j_2(DashPathEffect(floatArrayOf(8f, 4f), 0f))
    )
}


fun innerShadow(color: Long, cornersRadius: Float, spread: Float, blur: Float, offsetY: Float, offsetX: Float) {
    a_2.c(b_2.a_2.a) {
        k0()
        val canvasRect = c1.h_2.a(e_2.b, e())
        val shadowPaint = d1.h_2.a().apply {
            c(color)
            a.setAntiAlias(true)
        }
        val canvas = d0().a()
        canvas.o(canvasRect, shadowPaint)
        canvas.b(
            canvasRect.a,
            canvasRect.b,
            canvasRect.c,
            canvasRect.d,
            P0(cornersRadius),
            P0(cornersRadius),
            shadowPaint
        )
        shadowPaint.apply {
            // DST_OUT clears the shape already drawn wherever the next rectangle paints, and the
            // optional blur softens that cut edge.
            a.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
            if (this@c.P0(blur) > 0f) {
                a.setMaskFilter(BlurMaskFilter(this@c.P0(blur), BlurMaskFilter.Blur.NORMAL))
            }
        }
        // A positive offset moves the left or top edge inward, and a negative one moves the right
        // or bottom edge inward; offsetX 4 raises left by P0(4) and leaves right alone.
        val left = if (offsetX.compareTo(0f) > 0) canvasRect.a + P0(offsetX) else canvasRect.a
        val top = if (offsetY.compareTo(0f) > 0) canvasRect.b + P0(offsetY) else canvasRect.b
        val right = if (offsetX.compareTo(0f) < 0) canvasRect.c + P0(offsetX) else canvasRect.c
        val bottom = if (offsetY.compareTo(0f) < 0) canvasRect.d + P0(offsetY) else canvasRect.d
        shadowPaint.apply {
            c(a0_2.b)
        }
        // Half the converted spread comes off every side, which widens the rim left uncut.
        canvas.b(
            left + P0(spread) / 2,
            top + P0(spread) / 2,
            right - P0(spread) / 2,
            bottom - P0(spread) / 2,
            P0(cornersRadius),
            P0(cornersRadius),
            shadowPaint
        )

        // Both effects are cleared once the cut-out has been drawn.
        shadowPaint.a.setXfermode(null)
        shadowPaint.a.setMaskFilter(null)
    }
}

fun b_2.outerShadow(
    color: Long, borderRadius: Float, blurRadius: Float
): b_2 = X(
    a_2.a(b_2.a_2.a) {
        val canvas = d0().a()
        val shadowPaint = d1.h_2.a()
        shadowPaint.a.apply {
            // Spread and offsets are fixed at zero, so the rectangle runs from the origin to k_2.f
            // and k_2.d of e().
            val spreadRadiusPx = 0f
            val offsetXPx = 0f
            val offsetYPx = 0f
            val left = 0f - spreadRadiusPx + offsetXPx
            val top = 0f - spreadRadiusPx + offsetYPx
            val right = k_2.f(this@a.e()) + spreadRadiusPx
            val bottom = k_2.d(this@a.e()) + spreadRadiusPx
            if (!o2.f_2.a(blurRadius, 0f)) {
                maskFilter =
                    BlurMaskFilter(this@a.P0(blurRadius), BlurMaskFilter.Blur.NORMAL)
            }
            // Paint.setColor takes an int, so the Long color passes through c0_2.i first.
            setColor(c0_2.i(color))
            canvas.b(
                left,
                top,
                right,
                bottom,
                this@a.P0(borderRadius),
                this@a.P0(borderRadius),
                shadowPaint
            )
        }
    })

/*
 * Text span that applies a drawing style to the TextPaint whenever the text is drawn. An i_2 style
 * switches the paint to fill, while a j_2 switches it to stroke and copies its width, miter limit,
 * join, cap and path effect onto the paint.
 */
package text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import f1.g_2
import f1.i_2
import f1.j_2

internal class DrawStyleSpan(
    private val drawStyle: g_2
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is ignored, so nothing is changed.
        if (paint == null) return

        // The when has no else branch, so any other g_2 leaves the paint's style as it was.
        when (drawStyle) {
            i_2 -> paint.style = Paint.Style.FILL
            is j_2 -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawStyle.a
                paint.strokeMiter = drawStyle.b
                // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL, and any other value falls
                // back to MITER; for example, 5 gives MITER.
                paint.strokeJoin = when (drawStyle.d) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE, and unknown codes fall back
                // to BUTT.
                paint.strokeCap = when (drawStyle.c) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // A null e clears any path effect left on the paint; otherwise e is cast to
                // d1.j_2, so a value of another type throws ClassCastException.
                paint.pathEffect = drawStyle.e?.let {
                    (it as d1.j_2).a
                }
            }
        }
    }
}

/*
 * Converts density-independent pixels to screen pixels with the context's display metrics.
 */
package utils

import android.content.Context
import android.util.TypedValue

object DensityUtils {
    fun toPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    fun dpToPx(context: Context, dp: Int): Int = toPx(context, dp.toFloat()).toInt()

    fun toPx(context: Context, dp: Int): Int = dpToPx(context, dp)
}

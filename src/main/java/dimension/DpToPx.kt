/*
 * Converts density-independent pixels to screen pixels with the display's density.
 */
package dimension

import android.content.res.Resources

fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

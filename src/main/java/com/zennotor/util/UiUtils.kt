/*
 * Screen helpers of customer video's views: dpToPx converts density-independent pixels to whole
 * screen pixels with the context's display metrics (DemoChatLinkPreviewView's corner radius).
 * Written from its caller.
 */
package com.zennotor.util

import android.content.Context
import android.util.TypedValue

object UiUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}

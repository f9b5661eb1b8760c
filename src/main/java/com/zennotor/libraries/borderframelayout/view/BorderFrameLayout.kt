/*
 * A FrameLayout whose background is a BorderDrawable one dp wide (the summary's tab layouts;
 * StyleProvider colours its sides). Written from its callers and layouts.
 */
package com.zennotor.libraries.borderframelayout.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zennotor.libraries.borderframelayout.drawable.BorderDrawable

class BorderFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    init {
        background = BorderDrawable(resources.displayMetrics.density)
    }
}

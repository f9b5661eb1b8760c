/*
 * Lets a button take a custom typeface from its layout attribute. In normal runs the name is read,
 * passed through bzwbkTypefaceChange and looked up in Typefaces, and the result replaces the
 * default typeface. Layout previews skip this step.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

open class TypefaceButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceButton)
            if (a != null) {
                var typefaceName = a.getString(R.styleable.AilleronTypefaceButton_ailleron_customTypeface)
                if (typefaceName != null && typefaceName.isNotEmpty()) {
                    typefaceName = bzwbkTypefaceChange(typefaceName)
                    val typeFace = Typefaces.get(context, typefaceName)
                    // A failed lookup leaves the style's typeface in place.
                    if (typeFace != null) {
                        typeface = typeFace
                    }
                }
                // Hands the attribute array back for reuse, so it must not be read after this
                // call.
                a.recycle()
            }
        }
    }
}

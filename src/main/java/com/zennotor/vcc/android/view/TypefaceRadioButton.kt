/*
 * Gives a radio button a custom typeface named by its layout attribute. It uses the same lookup
 * and fallback as the other typeface widgets and skips the work in layout previews.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

class TypefaceRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceRadioButton)
            if (a != null) {
                var typefaceName = a.getString(R.styleable.AilleronTypefaceRadioButton_ailleron_customTypeface)
                // Only a non-empty name is converted and looked up; anything else keeps the radio
                // button style's typeface.
                if (typefaceName != null && typefaceName.isNotEmpty()) {
                    typefaceName = bzwbkTypefaceChange(typefaceName)
                    val typeFace = Typefaces.get(context, typefaceName)
                    if (typeFace != null) {
                        typeface = typeFace
                    }
                }
                // Recycled only after reading, since a recycled array must not be used again.
                a.recycle()
            }
        }
    }
}

/*
 * Applies a custom typeface to a check box in the same way as the other typeface widgets, reading
 * the name from its own styleable. It then always centres its content.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatCheckBox
import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

class TypefaceCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceCheckBox)
            if (a != null) {
                var typefaceName = a.getString(R.styleable.AilleronTypefaceCheckBox_ailleron_customTypeface)
                // A missing or empty name keeps the default typeface and skips the lookup.
                if (typefaceName != null && typefaceName.isNotEmpty()) {
                    typefaceName = bzwbkTypefaceChange(typefaceName)
                    val typeFace = Typefaces.get(context, typefaceName)
                    if (typeFace != null) {
                        typeface = typeFace
                    }
                }
                a.recycle()
            }
        }

        // This is set outside the edit-mode check, so centring also shows in layout previews. It
        // comes after the attributes are read, so it overrides any gravity given in XML.
        this.gravity = Gravity.CENTER
    }
}

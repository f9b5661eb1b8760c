/*
 * The text view of the component's layouts that takes a custom typeface from its layout
 * attribute, as its siblings TypefaceButton, TypefaceCheckBox, TypefaceEditText and
 * TypefaceRadioButton do: the name goes through bzwbkTypefaceChange and Typefaces, and a found
 * typeface replaces the default one. Written from AnswerSelectableButton and its layout.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

open class TypefaceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceTextView)
            val typefaceName = a.getString(R.styleable.AilleronTypefaceTextView_ailleron_customTypeface)
            if (!typefaceName.isNullOrEmpty()) {
                Typefaces.get(context, bzwbkTypefaceChange(typefaceName))?.let { typeface = it }
            }
            a.recycle()
        }
    }
}

/*
 * Gives an edit field a typeface read from its layout attribute, as the other typeface widgets do,
 * and changes how paste works. After the framework pastes from the context menu, the whole content
 * is written back as a plain string.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

open class TypefaceEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceEditText)
            if (a != null) {
                var typefaceName = a.getString(R.styleable.AilleronTypefaceEditText_ailleron_customTypeface)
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
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The paste runs first, so the rewrite below sees the pasted text; the framework's result
        // is returned unchanged.
        val consumed = super.onTextContextMenuItem(id)

        when (id) {
            android.R.id.paste -> onTextPasted()
        }
        return consumed
    }

    /**
     * Sets the pasted text again through setText.
     */
    private fun onTextPasted() {
        // toString drops any spans carried in with the clipboard content, so the field keeps only
        // plain text; text watchers run again for this set.
        setText(text.toString())
    }
}

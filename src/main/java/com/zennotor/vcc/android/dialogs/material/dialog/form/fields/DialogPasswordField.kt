/*
 * Provides an edit text whose right-hand compound drawable switches between masked and plain
 * password input when tapped. setupPasswordIcon installs the icon and a touch listener that flips
 * showPasswordEnabled, the input type and the icon together.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.form.fields

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import com.zennotor.vcc.android.view.TypefaceEditText

internal class DialogPasswordField : TypefaceEditText {

    /**
     * Starts false and is flipped on each tap that lands on the icon.
     */
    private var showPasswordEnabled = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context) : this(context, null, android.R.attr.editTextStyle)

    // Tapping the right drawable toggles password visibility
    @SuppressLint("ClickableViewAccessibility")
    fun setupPasswordIcon(enabledIcon: Drawable, disabledIcon: Drawable) {
        // Shows disabledIcon first; the touch listener replaces it on each toggle.
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, disabledIcon, null)
        this.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // A tap counts only when the release X lies within the drawable's width of the
                    // view's right edge.
                    if (event.x >= width - compoundDrawables[2].bounds.width()) {
                        showPasswordEnabled = !showPasswordEnabled
                        val drawable = if (showPasswordEnabled) enabledIcon else disabledIcon
                        this.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                        inputType =
                            if (showPasswordEnabled) InputType.TYPE_CLASS_TEXT else InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    }
                }
            }
            // Returning false lets the EditText still handle the touch, so focus and cursor
            // placement keep working.
            false
        }
    }
}

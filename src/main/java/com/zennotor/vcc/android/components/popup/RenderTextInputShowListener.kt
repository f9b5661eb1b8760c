/*
 * Wires and styles a text input dialog from its show callback, because an AlertDialog's buttons
 * and window are only available once it has been shown. The positive button stays disabled until
 * the input holds non-blank text. The buttons, window background and input tint are coloured from
 * the given colour strings and resources, and the soft keyboard is opened at the end.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.zennotor.util.extensions.showSoftKeyboard
import com.zennotor.vcc.android.R

/**
 * Render text input show listener
 */
internal class RenderTextInputShowListener(
    private val dialog: AlertDialog,
    private val textInput: AppCompatEditText,
    private val states: Array<IntArray>,
    private val colors: IntArray,
    private val context: Context,
    private val popupTextColor: String?,
    private val popupBackgroundColor: String?
) : DialogInterface.OnShowListener {
    /**
     * @see DialogInterface.OnShowListener.onShow
     */
    override fun onShow(dialog: DialogInterface?) {
        this.textInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(textInput: CharSequence, start: Int, before: Int, count: Int) {
                val positiveButton = this@RenderTextInputShowListener.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                // Whitespace-only text counts as blank, so "  " keeps the button disabled while
                // "a" enables it. The null-safe call tolerates a dialog without a positive button.
                positiveButton?.isEnabled = !textInput.isBlank()
            }
        })

        // Unlike the other buttons this lookup has no null check, so the dialog must have a
        // positive button. The colour list pairs states[i] with colors[i], which lets the disabled
        // state show its own colour.
        val btnPositive = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        btnPositive.setTextColor(ColorStateList(states, colors))
        // Starts disabled because the watcher only reacts to later edits, and the input is treated
        // as empty when the dialog appears.
        btnPositive.isEnabled = false

        val btnNegative = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        btnNegative?.setTextColor(ContextCompat.getColor(context, R.color.demo_button_red))

        val btnNeutral = this.dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        // Color.parseColor throws on a null or unparsable string, so popupTextColor must be a
        // valid colour such as "#RRGGBB". The same value is used again for the input tint.
        btnNeutral?.setTextColor(Color.parseColor(popupTextColor))

        // window!! needs the dialog to be attached to a window, which holds once it is shown.
        // popupBackgroundColor must also parse as a colour.
        this.dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor(popupBackgroundColor)))
        ViewCompat.setBackgroundTintList(this.textInput, ColorStateList.valueOf(Color.parseColor(popupTextColor)))
        // Runs last, after all styling, so the keyboard opens over the finished dialog.
        this.textInput.showSoftKeyboard()
    }
}

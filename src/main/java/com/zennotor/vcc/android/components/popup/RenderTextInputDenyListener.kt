/*
 * Handles the deny button of a text input popup by running the deny callback when one was given.
 * The input text is not read on this path.
 */
package com.zennotor.vcc.android.components.popup

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

/**
 * Render text input deny listener
 */
internal class RenderTextInputDenyListener(
    private val builder: AlertDialog.Builder,
    private val title: CharSequence?,
    private val popupTextColor: String?,
    private val message: CharSequence?,
    private val inputView: View?,
    private val acceptButtonText: CharSequence?,
    private val acceptButtonAction: ((String) -> Unit)?,
    private val textInput: AppCompatEditText,
    private val denyButtonText: CharSequence?,
    private val denyButtonAction: (() -> Unit)?
) : DialogInterface.OnClickListener {
    /**
     * @see DialogInterface.OnClickListener.onClick
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A null callback makes this handler a no-op. Whether the dialog then closes depends on
        // the platform's own button handling, not on this code.
        this.denyButtonAction?.invoke()
    }
}

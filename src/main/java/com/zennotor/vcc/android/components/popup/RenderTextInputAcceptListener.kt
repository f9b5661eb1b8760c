/*
 * Handles the accept button of a text input popup: on click it reads the current text of the edit
 * field and passes it to the accept callback as a plain String.
 */
package com.zennotor.vcc.android.components.popup

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

/**
 * Render text input accept listener
 */
internal class RenderTextInputAcceptListener(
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
        // With no accept callback the click does nothing and the field is not read. An empty field
        // still yields an empty string, so the callback must handle blank input itself.
        this.acceptButtonAction?.let { action ->
            (this.textInput.text.toString()).let { text ->
                action(text)
            }
        }
    }
}

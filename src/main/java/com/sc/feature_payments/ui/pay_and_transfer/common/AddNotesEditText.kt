/*
 * Provides a text field for payment notes that caps input at 25 characters and removes characters
 * that don't match a shared allowed pattern. Typed text passes through the length filter and then
 * NotesInputFilter. Paste actions are checked separately in onTextContextMenuItem against the same
 * allowedRegex and limit before the framework handles them.
 */
package com.sc.feature_payments.ui.pay_and_transfer.common

import android.content.ClipboardManager
import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import crypto.StringLookup
import notes.NoteError

class AddNotesEditText(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    AppCompatEditText(context, attributeSet, defStyleAttr) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, R.attr.editTextStyle)
    constructor(context: Context) : this(context, null, R.attr.editTextStyle)

    init {
        // Filters run in array order, so the length cap trims an insertion before NotesInputFilter
        // sees it. Assigning filters here replaces any filters set from XML attributes.
        filters = arrayOf(InputFilter.LengthFilter(25), NotesInputFilter())
    }

    inner class NotesInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // The whole inserted chunk is tested first. Only when it fails is it rebuilt one
            // character at a time, so a chunk with one disallowed character keeps its other
            // characters instead of being dropped whole.
            if(!source.matches(allowedRegex)){
                //Keep only the allowed characters
                val filtered = StringBuilder()
                for (i in source.indices) {
                    val currentChar: Char = source[i]
                    if (currentChar.toString().matches(allowedRegex)) {
                        filtered.append(currentChar)
                    }
                }
                return filtered
            } else if(source.startsWith(StringLookup.lookup(13142)) && dstart == 0){
                return source.trimStart()
            }
            return source
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if(id == android.R.id.paste || id == android.R.id.pasteAsPlainText){
            //check if about to exceed max length or paste disallowed characters
            val clipboardManager = context.getSystemService(StringLookup.lookup(12126)) as ClipboardManager
            val primaryClip = clipboardManager.primaryClip
            // An empty clip is replaced by a looked-up string, so the length and pattern checks
            // below always have text to test.
            val clipText = if(primaryClip?.itemCount == 0)
                StringLookup.lookup(12128)
            else
                primaryClip?.getItemAt(0)?.coerceToStyledText(context).toString()

            // For example, 20 characters already present plus a 6-character clip gives 26, which
            // is outside 1..25, so the paste is refused by returning before super runs.
            val copiedLength = clipText.length + (text?.length ?: 0)
            if (copiedLength !in 1..25 || !clipText.matches(allowedRegex))
                return true
        }

        return super.onTextContextMenuItem(id)
    }

    fun setAddNoteError(error: NoteError) {
    }

    companion object {
        /**
         * The input filter and the paste check both use this, and it is compiled once when the
         * companion is first used.
         */
        val allowedRegex = StringLookup.lookup(12122).toRegex() //Allowed characters
    }
}

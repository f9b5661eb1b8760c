/*
 * Shows an image only while the watched text holds a non-whitespace character, and hides it
 * otherwise.
 */
package com.zennotor.vcc.android.view.chat

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

class DemoSendIconTextWatcher(private val buttonImage: ImageView) : TextWatcher {

    init {
        // Starts hidden, matching the empty text before any change arrives.
        buttonImage.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
         // isNotBlank ignores whitespace, so "  " keeps the icon GONE while " a" makes it VISIBLE.
         buttonImage.visibility =
             if (s.isNotBlank()) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
    }
}

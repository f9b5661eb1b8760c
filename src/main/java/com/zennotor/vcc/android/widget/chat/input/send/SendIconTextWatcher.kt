/*
 * Enables a send button only while the watched text contains non-whitespace characters.
 */
package com.zennotor.vcc.android.widget.chat.input.send

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView

class SendIconTextWatcher(
	private val buttonImage: ImageView
): TextWatcher {

	init {
		// Starts disabled to match an empty field until the first edit arrives.
		buttonImage.isEnabled = false
	}

	override fun onTextChanged( s: CharSequence, start: Int, before: Int, count: Int ) {
		buttonImage.isEnabled = !s.isBlank()
	}

	override fun afterTextChanged( s: Editable ) {}

	override fun beforeTextChanged( s: CharSequence, start: Int, count: Int, after: Int ) {}
}

/*
 * Wraps a no-argument function so that it runs on every text change, whatever the new text is,
 * while the before and after callbacks do nothing.
 */
package com.zennotor.vcc.android.view.chat

import android.text.Editable
import android.text.TextWatcher

import kotlin.reflect.KFunction0

internal class DemoFilesActionsTextWatcher(private val action: KFunction0<Unit>) : TextWatcher {
    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        action.invoke()
    }
}

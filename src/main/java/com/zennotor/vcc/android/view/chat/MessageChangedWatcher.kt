/*
 * Forwards each changed text, which may be null, to the given action; onChanged is only an alias
 * for CharSequence.
 */
package com.zennotor.vcc.android.view.chat

import com.zennotor.vcc.android.view.util.SimpleTextWatcher

class MessageChangedWatcher(private val action: (onChanged?) -> Unit) : SimpleTextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        action.invoke(s)
    }
}

typealias onChanged = CharSequence

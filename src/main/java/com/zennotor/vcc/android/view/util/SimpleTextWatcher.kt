/*
 * A TextWatcher whose callbacks do nothing unless overridden, for watchers that need only
 * onTextChanged.
 */
package com.zennotor.vcc.android.view.util

import android.text.Editable
import android.text.TextWatcher

interface SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}

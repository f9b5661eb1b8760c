/*
 * Appends text to a SpannableStringBuilder with any number of spans covering exactly that text.
 */
package com.sc.ui_utils.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder

/**
 * Appends [text] and applies [spans] to it.
 */
fun SpannableStringBuilder.appendSpans(text: String, vararg spans: Any) {
    // The start is captured before appending. Text must be non-empty whenever spans are passed,
    // because setSpan rejects zero-length exclusive spans.
    val builderStart = length
    append(text)
    for (span in spans) {
        setSpan(span, builderStart, builderStart + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

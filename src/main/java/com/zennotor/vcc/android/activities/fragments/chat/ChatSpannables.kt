/*
 * Caches the styled text pieces for one chat message. Each getter builds its SpannableString on
 * the first call, stores it in its field and returns that same instance afterwards. Later calls
 * ignore their arguments, so styling is fixed by whoever asks first.
 */
package com.zennotor.vcc.android.activities.fragments.chat

import android.text.SpannableString

class ChatSpannables(private val chatMessage: BaseChatMessage) {
    private var senderSpan: SpannableString? = null
    private var dateSpan: SpannableString? = null
    private var messageTextSpan: SpannableString? = null
    private var dateMessage: SpannableString? = null
    private var dateSenderMessage: SpannableString? = null
    private var messageSpan: SpannableString? = null

    /**
     * Returns the cached span if present. Otherwise it wraps text in a new SpannableString and
     * runs initialize on it.
     */
    private fun byLazyWithDefault(spannable: SpannableString?, text: String, initialize: (SpannableString) -> Unit): SpannableString =
            spannable ?: SpannableString(text).apply(initialize)

    /**
     * Unlike the text-based variant, the caller supplies the whole span. A null result from
     * initialize throws NullPointerException.
     */
    private fun byLazyWithSpan(spannable: SpannableString?, initialize: () -> SpannableString?): SpannableString = spannable ?: initialize()!!

    fun getDateSpan(customize: SpannableString.() -> Unit): SpannableString {
        // The text comes from the message's timeAsString.
        return byLazyWithDefault(dateSpan, chatMessage.timeAsString, customize).also { dateSpan = it }
    }

    /**
     * content is only read on the first call.
     */
    fun getSenderSpan(content: String, customize: SpannableString.() -> Unit) = byLazyWithDefault(senderSpan, content, customize).also { senderSpan = it }

    fun getMessageSpan(customize: () -> SpannableString?) = byLazyWithSpan(messageSpan, customize).also { messageSpan = it }

    fun getMessageTextSpan(customize: () -> SpannableString?) = byLazyWithSpan(messageTextSpan, customize).also { messageTextSpan = it }

    fun getDateMessageSpan(customize: () -> SpannableString?) = byLazyWithSpan(dateMessage, customize).also { dateMessage = it }

    fun getDateSenderMessage(customize: () -> SpannableString?) = byLazyWithSpan(dateSenderMessage, customize).also { dateSenderMessage = it }
}

/*
 * The chat screen's view as the interaction screen holds it (BaseChatView): it can be scrolled to
 * its newest message. Written from BaseChatView, which implements it.
 */
package com.zennotor.vcc.android.activities.chat.contract

interface ChatView {
    fun scrollToBottom()
}

/*
 * Told when earlier messages of the chat have been added to its list.
 */
package com.zennotor.vcc.android.components.chat.callbacks

interface ChatHistoryUpdatedListener {
    fun onHistoryUpdated()
}

/*
 * Told when the preview of a link in the chat has been fetched.
 */
package com.zennotor.vcc.android.components.chat.callbacks

interface ChatLinkPreviewUpdatedListener {
    fun onLinkPreviewUpdated()
}

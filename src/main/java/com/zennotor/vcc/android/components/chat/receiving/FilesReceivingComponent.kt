/*
 * Tells the chat about files the consultant sends (PelviTorFilesReceivingComponent): listeners of
 * the downloads and of new actions in the chat attach and detach here. Written from that
 * implementation and its callers.
 */
package com.zennotor.vcc.android.components.chat.receiving

import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileDownloadListener

interface FilesReceivingComponent {
    fun attachChatFilesListener(listener: FileDownloadListener)

    fun attachNewActionInChatListener(listener: NewActionInChatListener)

    fun detachChatFilesListener(listener: FileDownloadListener)

    fun detachNewActionInChatListener(listener: NewActionInChatListener)
}

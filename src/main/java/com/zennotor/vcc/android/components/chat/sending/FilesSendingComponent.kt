/*
 * Hands file-upload events to the listeners that attach to it and cancels an upload. Written from
 * its implementation (PelviTorFilesSendingComponent) and callers (PelviTorFilesManager, the chat
 * sending component).
 */
package com.zennotor.vcc.android.components.chat.sending

import com.zennotor.vcc.android.components.chat.files.callbacks.FileUploadListener

interface FilesSendingComponent {
    fun attachSendingFilesListener(listener: FileUploadListener)

    fun cancelFileUpload(fileId: String)

    fun detachSendingFilesListener(listener: FileUploadListener)
}

/*
 * Signals that uploading of the wrapped transfer has begun.
 */
package com.zennotor.vcc.android.components.chat.files.events

data class FileUploadStartedEvent(
    val fileTransferEvent: FileTransferEvent
)

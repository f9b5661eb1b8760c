/*
 * Reports a failed upload with a reason; the transfer and the cause may be null.
 */
package com.zennotor.vcc.android.components.chat.files.events

data class FileUploadFailedEvent(
    val fileTransferEvent: FileTransferEvent? = null,
    val reason: FileTransferFailedReason,
    val throwable: Throwable?
)

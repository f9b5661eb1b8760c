/*
 * Failed-download notice; the transfer event and throwable may be null, the reason is required.
 */
package com.zennotor.vcc.android.components.chat.files.events

data class FileDownloadFailedEvent(
    val fileTransferEvent: FileTransferEvent? = null,
    val reason: FileTransferFailedReason,
    val throwable: Throwable?
)

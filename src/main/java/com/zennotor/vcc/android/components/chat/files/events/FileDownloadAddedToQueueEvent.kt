/*
 * Wraps the transfer event reported when a download enters the queue.
 */
package com.zennotor.vcc.android.components.chat.files.events

data class FileDownloadAddedToQueueEvent(
    val fileTransferEvent: FileTransferEvent
)

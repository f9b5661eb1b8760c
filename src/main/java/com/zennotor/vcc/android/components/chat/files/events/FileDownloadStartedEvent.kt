/*
 * Wraps the transfer event reported when a download begins.
 */
package com.zennotor.vcc.android.components.chat.files.events

data class FileDownloadStartedEvent(
    val fileTransferEvent: FileTransferEvent
)

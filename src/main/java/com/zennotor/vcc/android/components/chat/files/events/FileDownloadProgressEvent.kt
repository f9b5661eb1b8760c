/*
 * Pairs a download's transfer event with its progress value as a Float.
 */
package com.zennotor.vcc.android.components.chat.files.events

data class FileDownloadProgressEvent(
    val fileTransferEvent: FileTransferEvent,
    val progressPercent: Float
)

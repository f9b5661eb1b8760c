/*
 * Reports how far an upload has got, as a percentage.
 */
package com.zennotor.vcc.android.components.chat.files.events

data class FileUploadProgressEvent(
    val fileTransferEvent: FileTransferEvent,
    val progressPercent: Float
)

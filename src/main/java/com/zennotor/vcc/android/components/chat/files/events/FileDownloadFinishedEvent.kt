/*
 * Pairs a finished download's transfer event with its transmission result.
 */
package com.zennotor.vcc.android.components.chat.files.events

import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult

data class FileDownloadFinishedEvent(
    val fileTransferEvent: FileTransferEvent,
    val result: FileTransmissionFinishedResult
)

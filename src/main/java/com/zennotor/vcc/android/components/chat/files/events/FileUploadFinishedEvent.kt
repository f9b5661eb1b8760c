/*
 * Pairs a completed upload's transfer with the result of its transmission.
 */
package com.zennotor.vcc.android.components.chat.files.events

import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult

data class FileUploadFinishedEvent(
    val fileTransferEvent: FileTransferEvent,
    val result: FileTransmissionFinishedResult
)

/*
 * How a file transfer ended (VccFileTransmitter.publishFinished hands it to onFinished): the
 * finished result and whether the transfer was being terminated. Written from its callers.
 */
package com.zennotor.vcc.shared.business.file

import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult

data class FileTransmissionResult(
    val sendFinished: FileTransmissionFinishedResult,
    val isTerminating: Boolean
)

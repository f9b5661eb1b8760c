/*
 * Immutable event wrapping one FileTransmissionResult, compared by value as a data class.
 */
package com.zennotor.vcc.android.events.files

import com.zennotor.vcc.shared.business.file.FileTransmissionResult

data class FileTransmissionFinishedEvent(val fileTransmissionResult: FileTransmissionResult)

/*
 * Told by VccFileDownloadManager when a queued download starts and when one finishes. Written from
 * that class's calls.
 */
package com.zennotor.vcc.shared.business.file

interface OnFileDownloadStepListener {
    fun onStartDownloadingNextFile(transfer: VccFileTransmitter?)
    fun onDownloadFileFinished(fileInfo: FileTransmissionInfo)
}

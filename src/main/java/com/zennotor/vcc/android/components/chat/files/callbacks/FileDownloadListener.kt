/*
 * Told of each step of a consultant's file coming down to the device.
 */
package com.zennotor.vcc.android.components.chat.files.callbacks

import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent

interface FileDownloadListener {
    fun onFileDownloadAddedToQueue(event: FileDownloadAddedToQueueEvent)
    fun onFileDownloadStarted(event: FileDownloadStartedEvent)
    fun onFileDownloadProgress(event: FileDownloadProgressEvent)
    fun onFileDownloadFinished(event: FileDownloadFinishedEvent)
    fun onFileDownloadFailed(event: FileDownloadFailedEvent)
}

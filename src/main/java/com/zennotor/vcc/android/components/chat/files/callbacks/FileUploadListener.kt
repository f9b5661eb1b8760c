/*
 * Told of each step of the customer's file going up to the consultant.
 */
package com.zennotor.vcc.android.components.chat.files.callbacks

import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent

interface FileUploadListener {
    fun onFileUploadStarted(event: FileUploadStartedEvent)
    fun onFileUploadProgress(event: FileUploadProgressEvent)
    fun onFileUploadFinished(event: FileUploadFinishedEvent)
    fun onFileUploadFailed(event: FileUploadFailedEvent)
}

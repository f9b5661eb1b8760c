package com.zennotor.vcc.shared.events

import io.reactivex.Observable
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent

interface FileDownloadEventsProvider {
    val fileDownloadStartedEventStream: Observable<FileDownloadStartedEvent>
    val fileDownloadProgressEventStream: Observable<FileDownloadProgressEvent>
    val fileDownloadFinishedEventStream: Observable<FileDownloadFinishedEvent>
    val fileDownloadFailedEventStream: Observable<FileDownloadFailedEvent>
    val fileDownloadAddedToQueueEventStream: Observable<FileDownloadAddedToQueueEvent>
}

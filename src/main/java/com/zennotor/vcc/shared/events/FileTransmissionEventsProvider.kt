package com.zennotor.vcc.shared.events

import io.reactivex.Observable
import com.zennotor.vcc.android.events.files.ErrorFromAntivirusCheckerEvent
import com.zennotor.vcc.android.events.files.FileTransmissionFinishedEvent
import com.zennotor.vcc.android.events.files.FileTransmissionProgressChangedEvent
import com.zennotor.vcc.android.events.files.SendFileStartedEvent

interface FileTransmissionEventsProvider {
    val sendFileStartedEventStream: Observable<SendFileStartedEvent>
    val fileTransmissionFinishedEventStream: Observable<FileTransmissionFinishedEvent>
    val fileTransmissionProgressChangedEventStream: Observable<FileTransmissionProgressChangedEvent>
    val errorFromAntivirusCheckerEventStream: Observable<ErrorFromAntivirusCheckerEvent>
}

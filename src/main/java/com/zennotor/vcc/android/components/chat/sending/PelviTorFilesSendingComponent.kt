/*
 * Relays file-upload lifecycle events from the FileUploadEventsProvider streams to every attached
 * FileUploadListener. The constructor subscribes to the started, progress, finished and failed
 * streams and moves each onto the Android main thread, so all listener callbacks run there. Each
 * handler logs the event and fans it out through notifyFilesListeners. Listeners join and leave
 * through attach and detach, and cancellation is handed to the upload manager.
 */
package com.zennotor.vcc.android.components.chat.sending

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import com.zennotor.vcc.android.components.chat.files.callbacks.FileUploadListener
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager
import com.zennotor.vcc.shared.events.FileUploadEventsProvider

/**
 * As a singleton, the four stream subscriptions made in init are created once and shared by every
 * component that injects it.
 */
@Singleton
class PelviTorFilesSendingComponent @Inject constructor(
    fileUploadEventsProvider: FileUploadEventsProvider,
    private val uploadManager: VccCobrowsingFileUploadManager
) : FilesSendingComponent {

    /**
     * Listeners are notified in insertion order. A listener attached twice is stored twice and
     * receives each event twice, and detach removes only its first occurrence.
     */
    private val sentFilesListener = mutableListOf<FileUploadListener>()

    /**
     * Subscriptions begin at construction, so events that arrive before any listener is attached
     * are logged but reach no one.
     */
    init {
        fileUploadEventsProvider.fileUploadStartedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onFileUploadStarted)

        fileUploadEventsProvider.fileUploadProgressEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onFileUploadProgress)

        fileUploadEventsProvider.fileUploadFinishedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onFileUploadFinished)

        fileUploadEventsProvider.fileUploadFailedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onFileUploadFailed)

    }

    /**
     * Runs action on each listener in list order. An empty list means the event is only logged.
     */
    private fun notifyFilesListeners(action: (listener: FileUploadListener)-> Unit) {
        val iterator = sentFilesListener.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            action.invoke(listener)
        }
    }

    private fun onFileAddedToQueue(event: FileDownloadAddedToQueueEvent) {
        Timber.d("onFileDownloadAddedToQueue, event: $event")
    }

    private fun onFileUploadFailed(event: FileUploadFailedEvent) {
        Timber.d("onFileDownloadFailed, event: $event")
        notifyFilesListeners { it.onFileUploadFailed(event) }
    }

    private fun onFileUploadFinished(event: FileUploadFinishedEvent) {
        Timber.d("onFileUploadFinished, event: $event")
        notifyFilesListeners { it.onFileUploadFinished(event) }
    }

    private fun onFileUploadProgress(event: FileUploadProgressEvent) {
        Timber.d("onFileDownloadProgress, event: $event")
        notifyFilesListeners { it.onFileUploadProgress(event) }
    }

    private fun onFileUploadStarted(event: FileUploadStartedEvent) {
        Timber.d("onFileDownloadStarted, event: $event")
        notifyFilesListeners { it.onFileUploadStarted(event) }
    }

    override fun attachSendingFilesListener(listener: FileUploadListener) {
        sentFilesListener.add(listener)
    }

    override fun cancelFileUpload(fileId: String) {
        uploadManager.cancel()
    }

    override fun detachSendingFilesListener(listener: FileUploadListener) {
        sentFilesListener.remove(listener)
    }
}

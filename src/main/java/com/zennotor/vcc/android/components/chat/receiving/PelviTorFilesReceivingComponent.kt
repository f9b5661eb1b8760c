/*
 * Relays file download lifecycle events from a FileDownloadEventsProvider to listeners that chat
 * code attaches and detaches. The constructor subscribes once to five event streams, and each
 * delivered event is logged and then fanned out to every attached FileDownloadListener. A download
 * start is the only event that also goes to the NewActionInChatListener list, as a
 * FILE_DOWNLOAD_STARTED action. The two listener lists are the only shared state, and the attach
 * and detach methods change them at any time.
 */
package com.zennotor.vcc.android.components.chat.receiving

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.util.extensions.observeOnMainThread
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileDownloadListener
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.shared.events.FileDownloadEventsProvider

/**
 * Marked as a singleton, so within the injection scope the five stream subscriptions below are
 * made only once, and every caller attaches to the same listener lists.
 */
@Singleton
class PelviTorFilesReceivingComponent @Inject constructor(fileDownloadEventsProvider: FileDownloadEventsProvider) : FilesReceivingComponent {
    /**
     * Receives every download lifecycle event in attachment order; a listener may appear more than
     * once.
     */
    private val receivedFilesListeners = mutableListOf<FileDownloadListener>()
    /**
     * Notified only when a download starts, never for progress, finish, failure or queueing.
     */
    private val newActionInChatListeners = mutableListOf<NewActionInChatListener>()

    /**
     * Subscribes at construction, before any listener can attach, so early events reach an empty
     * list and are only logged.
     */
    init {
        Timber.d("init")
        fileDownloadEventsProvider.fileDownloadStartedEventStream
                .observeOnMainThread()
                .subscribeWithDefaults { onFileDownloadStarted(it) }
        fileDownloadEventsProvider.fileDownloadProgressEventStream
                .observeOnMainThread()
                .subscribeWithDefaults { onFileDownloadProgress(it) }
        fileDownloadEventsProvider.fileDownloadFinishedEventStream
                .observeOnMainThread()
                .subscribeWithDefaults { onFileDownloadFinished(it) }
        fileDownloadEventsProvider.fileDownloadFailedEventStream
                .observeOnMainThread()
                .subscribeWithDefaults { onFileDownloadFailed(it) }
        fileDownloadEventsProvider.fileDownloadAddedToQueueEventStream
                .observeOnMainThread()
                .subscribeWithDefaults { onFileAddedToQueue(it) }
    }

    /**
     * Calls the action on each attached action listener in attachment order; with no listeners it
     * does nothing.
     */
    private fun notifyActionListeners(action: (NewActionInChatListener) -> Unit) {
        newActionInChatListeners.forEach {
            action.invoke(it)
        }
    }

    /**
     * Applies the action to each attached files listener in attachment order; an empty list makes
     * the event a no-op apart from the log line.
     */
    private fun notifyFilesListeners(action: (FileDownloadListener) -> Unit) {
        receivedFilesListeners.forEach {
            action.invoke(it)
        }
    }

    private fun onFileAddedToQueue(event: FileDownloadAddedToQueueEvent) {
        Timber.d("onFileDownloadAddedToQueue, event: $event")
        notifyFilesListeners {
            it.onFileDownloadAddedToQueue(event)
        }
    }

    private fun onFileDownloadFailed(event: FileDownloadFailedEvent) {
        Timber.d("onFileDownloadFailed, event: $event")
        notifyFilesListeners {
            it.onFileDownloadFailed(event)
        }
    }

    private fun onFileDownloadFinished(event: FileDownloadFinishedEvent) {
        Timber.d("onFileDownloadFinished, event: $event")
        notifyFilesListeners {
            it.onFileDownloadFinished(event)
        }
    }

    private fun onFileDownloadProgress(event: FileDownloadProgressEvent) {
        Timber.d("onFileDownloadProgress, event: $event")
        notifyFilesListeners {
            it.onFileDownloadProgress(event)
        }
    }

    /**
     * All files listeners get the started event first, and only then are the action listeners told
     * about the new chat action.
     */
    private fun onFileDownloadStarted(event: FileDownloadStartedEvent) {
        Timber.d("onFileDownloadStarted, event: $event")
        notifyFilesListeners {
            it.onFileDownloadStarted(event)
        }

        notifyActionListeners {
            it.onNewActionInChat(NewActionInChatListener.ActionType.FILE_DOWNLOAD_STARTED)
        }
    }

    /**
     * The listener is appended, so one attached twice receives each event twice until it is
     * detached twice.
     */
    override fun attachChatFilesListener(listener: FileDownloadListener) {
        receivedFilesListeners.add(listener)
        Timber.d("attachChatFilesListener, listener: $listener, listeners: $receivedFilesListeners")
    }

    override fun attachNewActionInChatListener(listener: NewActionInChatListener) {
        newActionInChatListeners.add(listener)
        Timber.d("attachNewActionInChatListener, listener: $listener, listeners: $newActionInChatListeners")
    }

    /**
     * Only the first equal entry is removed; detaching a listener that was never attached leaves
     * the list unchanged.
     */
    override fun detachChatFilesListener(listener: FileDownloadListener) {
        receivedFilesListeners.remove(listener)
        Timber.d("detachChatFilesListener, listener: $listener, listeners: $receivedFilesListeners")
    }

    /**
     * Only the first equal entry is removed, matching the duplicate handling of the attach method.
     */
    override fun detachNewActionInChatListener(listener: NewActionInChatListener) {
        newActionInChatListeners.remove(listener)
        Timber.d("detachNewActionInChatListener, listener: $listener, listeners: $newActionInChatListeners")
    }
}

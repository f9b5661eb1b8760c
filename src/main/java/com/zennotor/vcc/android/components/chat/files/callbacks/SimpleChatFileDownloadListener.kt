/*
 * Gives an empty implementation of every download callback, so a subclass overrides only the
 * events it needs.
 */
package com.zennotor.vcc.android.components.chat.files.callbacks

import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent

/**
 * Open so it can be subclassed; any callback left unoverridden ignores its event and the
 * notification is dropped.
 */
open class SimpleChatFileDownloadListener : FileDownloadListener {

    override fun onFileDownloadStarted(event: FileDownloadStartedEvent) { }

    override fun onFileDownloadProgress(event: FileDownloadProgressEvent) { }

    override fun onFileDownloadFinished(event: FileDownloadFinishedEvent) { }

    /**
     * Failures are ignored here as well; a subclass that must react to errors has to override
     * this.
     */
    override fun onFileDownloadFailed(event: FileDownloadFailedEvent) { }

    override fun onFileDownloadAddedToQueue(event: FileDownloadAddedToQueueEvent) { }
}

/*
 * Keeps an in-memory, insertion-ordered record of the chat files of an interaction, keyed by file
 * id, and tells registered listeners when it changes. Upload and download events from the sending
 * and receiving components each build a new state object (queued, transferring, finished or
 * canceled) that replaces the entry for the same id. History is merged in from chat messages or
 * from paged server requests until an expired file or a short page marks the history as exhausted.
 * File-request flags notify their own listener list on every assignment, and an
 * interaction-closing event clears an active request.
 */
package com.zennotor.vcc.shared.business.file

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import com.zennotor.util.Action1
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.files.callbacks.ChatFileTransferListener
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileTransferEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent
import com.zennotor.vcc.android.components.chat.sending.FilesSendingComponent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.rest.ChatHistoryItemRole
import com.zennotor.vcc.android.rest.FileHistoryItemDto
import com.zennotor.vcc.android.rest.GetHistoryFileListRequest
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.communication.service.ICustomerFileDownloadService
import com.zennotor.vcc.shared.interaction.ITimeProvider
import java.util.Date
import java.util.LinkedHashMap

@Singleton
class PelviTorFilesManager @Inject constructor(
    filesReceivingComponent: FilesReceivingComponent,
    private val filesSendingComponent: FilesSendingComponent,
    interactionClosingEventStream: Observable<InteractionClosingEvent>,
    private val customerFileDownloadService: ICustomerFileDownloadService,
    private val timeProvider: ITimeProvider
) : ChatFileTransferListener, FilesManager {

    /**
     * Set when a download starts or finishes; this class never resets them to false.
     */
    override var newFileReceiving: Boolean = false
    override var newFileReceived: Boolean = false

    /**
     * Every assignment notifies the request listeners, even when the value is unchanged.
     */
    override var uploadFileRequest: Boolean = false
        set(value) {
            field = value
            notifyFileRequestChanged(value)
        }

    override var newUploadFileRequestReceived: Boolean = false
        set(value) {
            field = value
            notifyFileRequestNotificationChanged(value)
        }

    override var uploadFileStarted: Boolean = false

    /**
     * Once true, getAdditionalHistoryFiles answers at once without a server call; nothing in this
     * class resets it.
     */
    private var noMoreHistoryFiles: Boolean = false
    /**
     * A LinkedHashMap keeps first-insertion order even when an existing id is overwritten, so
     * getFiles and the history paging cursor see files in the order they first appeared.
     */
    private val files: LinkedHashMap<String, PelviTorFile> = linkedMapOf()

    private val fileRequestChangedCallbacks: MutableList<FilesManager.FileRequestChangedListener> = arrayListOf()
    private var fileTransferCallbacks: MutableList<FilesManager.FileTransferListener> = arrayListOf()

    /**
     * Registering in the constructor means this singleton receives transfer callbacks from the
     * moment it is injected.
     */
    init {
        filesReceivingComponent.attachChatFilesListener(this)
        filesSendingComponent.attachSendingFilesListener(this)

        interactionClosingEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                // The check means request listeners are told only when a request was actually
                // active, not on every closing event.
                if (uploadFileRequest) {
                    uploadFileRequest = false
                }
            }

    }

    /**
     * Listeners sit in plain lists, so attaching the same one twice makes it notified twice, and
     * detaching removes only one copy.
     */
    override fun attachFileRequestReceivedListener(listener: FilesManager.FileRequestChangedListener): Boolean {
        return fileRequestChangedCallbacks.add(listener)
    }

    override fun detachFileRequestReceivedListener(listener: FilesManager.FileRequestChangedListener): Boolean {
        return fileRequestChangedCallbacks.remove(listener)
    }

    override fun attachFilesTransferListener(listener: FilesManager.FileTransferListener): Boolean {
        return fileTransferCallbacks.add(listener)
    }

    override fun detachFilesTransferListener(listener: FilesManager.FileTransferListener): Boolean {
        return fileTransferCallbacks.remove(listener)
    }

    override fun getFiles(): List<PelviTorFile> {
        return files.map { it.value }
    }

    override fun getUploadedFiles(): List<PelviTorFile> {
        return getFiles().filter { it.type == PelviTorFile.Type.UPLOAD }
    }

    override fun hasUploadedFiles(): Boolean {
        return getFiles().any { it.type == PelviTorFile.Type.UPLOAD }
    }

    override fun getDownloadedFiles(): List<PelviTorFile> {
        // Only entries in the Finished state are returned, whereas hasDownloadedFiles counts
        // download entries in any state.
        return getFiles().filter { it is PelviTorFile.Finished && it.type == PelviTorFile.Type.DOWNLOAD }
    }

    override fun hasDownloadedFiles(): Boolean {
        return getFiles().any { it.type == PelviTorFile.Type.DOWNLOAD }
    }

    override fun parseHistoryMessages(messages: List<ChatMessage>) {
        var foundExpired = false
        // Messages are walked from last to first, and nothing is added from the first expired one
        // onward; for [a, b(expired), c] only c is stored and b sets the history as exhausted.
        messages.reversed().forEach {
            if (!foundExpired && it.isFileExpired) {
                foundExpired = true
                noMoreHistoryFiles = true
            }

            if (!foundExpired) {
                // The id, size and source are forced non-null, so a message lacking any of them
                // throws here.
                putFile(
                    PelviTorFile.Historical(
                        it.fileId!!,
                        it.fileName ?: "",
                        it.fileExtension.replace(".", ""),
                        it.fileSize!!,
                        if (it.source == ChatMessageSource.ConsultantAttachment) PelviTorFile.Type.DOWNLOAD else PelviTorFile.Type.UPLOAD,
                        "",
                        it.source!!,
                        it.time.time
                    )
                )
            }
        }
    }

    override fun getAdditionalHistoryFiles(numberOfFiles: Int): Single<Boolean> {
        // Once the history is known to be exhausted, the result is true with no request.
        if (noMoreHistoryFiles)
            return Single.just(noMoreHistoryFiles)

        return Single.create { emitter ->
            val request = GetHistoryFileListRequest().apply {
                amount = numberOfFiles

                Timber.d("getAdditionalHistoryFiles: $numberOfFiles")
                // The cursor is the timestamp of the entry inserted first into the map that is
                // still last in order, so the next page starts at the oldest-positioned file held.
                from = if (files.isNotEmpty()) {
                    Date(files.toList().last().second.timestamp)
                } else {
                    val threeMonthsHistory = Date(timeProvider.timeInMillis + timeProvider.yearInMillis)
                    threeMonthsHistory
                }
            }

            // The Single only completes when one of the service callbacks below fires.
            getHistoryFiles(request, emitter)
        }
    }

    override fun updateFilePath(id: String, path: String) {
        Timber.d("updateFilePath id=$id , path=$path")

        // An unknown id is ignored with no notification; otherwise the entry becomes Finished with
        // the given path, whatever state it was in.
        files[id]?.let { file ->
            val newFile = PelviTorFile.Finished(
                file.fileId,
                file.fileName,
                file.extension.replace(".", ""),
                file.size,
                file.type,
                path,
                file.source,
                file.timestamp
            )

            files[id] = newFile

            fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
        }
    }

    override fun setFileSigned(fileId: String, signed: Boolean) {
        // The flag is changed in place on the stored object, and no listener is notified.
        files[fileId]?.let { file ->
            file.signed = signed
        }
    }

    override fun cancelFileUpload(fileId: String) {
        filesSendingComponent.cancelFileUpload(fileId)
    }

    override fun onFileUploadStarted(event: FileUploadStartedEvent) {
        Timber.i("PelviTorFileManager onFileUploadStarted $event")
        // This flag is only ever set to true here.
        uploadFileStarted = true
        // The started entry uses the event's path if present, and putFile keeps an earlier path
        // when it is empty.
        putFile(createTransferFile(event.fileTransferEvent, PelviTorFile.Type.UPLOAD, 0f))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileUploadFailed(event: FileUploadFailedEvent) {
        Timber.i("PelviTorFileManager onFileUploadFailed $event")
        putFile(createCanceledFile(event.fileTransferEvent, PelviTorFile.Type.UPLOAD))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileUploadFinished(event: FileUploadFinishedEvent) {
        Timber.i("PelviTorFileManager onFileUploadFinished $event")
        putFile(createFinishedFile(event.fileTransferEvent, PelviTorFile.Type.UPLOAD))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileDownloadFinished(event: FileDownloadFinishedEvent) {
        Timber.i(("PelviTorFileManager onFileDownloadFinished $event"))
        newFileReceived = true
        putFile(createFinishedFile(event.fileTransferEvent, PelviTorFile.Type.DOWNLOAD))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileDownloadAddedToQueue(event: FileDownloadAddedToQueueEvent) {
        Timber.i(("PelviTorFileManager onFileDownloadAddedToQueue $event"))
        putFile(createInQueueFile(event.fileTransferEvent, PelviTorFile.Type.DOWNLOAD))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileDownloadStarted(event: FileDownloadStartedEvent) {
        Timber.i(("PelviTorFileManager onFileDownloadStarted $event"))
        newFileReceiving = true
        putFile(createTransferFile(event.fileTransferEvent, PelviTorFile.Type.DOWNLOAD, 0f))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileDownloadFailed(event: FileDownloadFailedEvent) {
        Timber.i(("PelviTorFileManager onFileDownloadFailed $event"))
        putFile(createCanceledFile(event.fileTransferEvent, PelviTorFile.Type.DOWNLOAD))
        fileTransferCallbacks.forEach { it.notifyFilesUpdated() }
    }

    override fun onFileUploadProgress(event: FileUploadProgressEvent) {
        Timber.i(("PelviTorFileManager onFileUploadProgress $event"))
        putFile(
            createTransferFile(
                event.fileTransferEvent,
                PelviTorFile.Type.UPLOAD,
                event.progressPercent
            )
        )
        // Progress events send the id-specific progress callback instead of notifyFilesUpdated,
        // and a missing event id throws.
        fileTransferCallbacks.forEach { it.notifyFileProgress(event.fileTransferEvent.id!!)  }
    }

    override fun onFileDownloadProgress(event: FileDownloadProgressEvent) {
        Timber.i(("PelviTorFileManager onFileDownloadProgress $event"))
        putFile(
            createTransferFile(
                event.fileTransferEvent,
                PelviTorFile.Type.DOWNLOAD,
                event.progressPercent
            )
        )
        fileTransferCallbacks.forEach { it.notifyFileProgress(event.fileTransferEvent.id!!)  }
    }

    /**
     * Drives the notification flag, separate from the request-active flag handled below.
     */
    private fun notifyFileRequestNotificationChanged(showDocumentRequestedNotification: Boolean) {
        fileRequestChangedCallbacks.forEach {
            it.onFileRequestNotificationChanged(showDocumentRequestedNotification)
        }
    }

    private fun notifyFileRequestChanged(requestActive: Boolean) {
        fileRequestChangedCallbacks.forEach {
            it.onFileRequestChanged(requestActive)
        }
    }

    private fun createCanceledFile(
        fileTransferEvent: FileTransferEvent?,
        type: PelviTorFile.Type
    ): PelviTorFile {
        // Accepts a nullable event, but the forced id read throws when the event or its id is
        // null.
        return PelviTorFile.Canceled(
            fileTransferEvent?.id!!,
            fileTransferEvent.name,
            fileTransferEvent.extension.replace(".", ""),
            fileTransferEvent.size,
            type,
            "",
            fileTransferEvent.source,
            fileTransferEvent.timestamp
        )
    }

    private fun createFinishedFile(
        fileTransferEvent: FileTransferEvent,
        type: PelviTorFile.Type
    ): PelviTorFile.Finished {

        // The path is empty on purpose here; putFile then carries over any path already stored for
        // this id.
        return PelviTorFile.Finished(
            fileTransferEvent.id!!,
            fileTransferEvent.name,
            fileTransferEvent.extension.replace(".", ""),
            fileTransferEvent.size,
            type,
            "",
            fileTransferEvent.source,
            fileTransferEvent.timestamp
        )

    }

    private fun putFile(file: PelviTorFile) {
        // The tag applies only to the next log call.
        Timber.tag("FilesManager")
        Timber.d("Adding file $file")

        // A new state object with no path inherits the stored one; for example a Transfer holding
        // a path followed by a Finished built with "" keeps that path.
        file.path = if (file.path.isNotEmpty()) {
            file.path
        } else {
            files[file.fileId]?.path ?: ""
        }

        if (files.containsKey(file.fileId)) {
            Timber.d("Replacing old file ${files[file.fileId]}")
        }

        // Replacing an existing id keeps its original position in the map.
        files[file.fileId] = file
    }

    private fun createInQueueFile(
        fileTransferEvent: FileTransferEvent,
        type: PelviTorFile.Type
    ): PelviTorFile.InQueue {

        return PelviTorFile.InQueue(
            fileTransferEvent.id!!,
            fileTransferEvent.name,
            fileTransferEvent.extension.replace(".", ""),
            fileTransferEvent.size,
            type,
            "",
            fileTransferEvent.source,
            fileTransferEvent.timestamp
        )
    }

    private fun createTransferFile(
        fileTransferEvent: FileTransferEvent,
        type: PelviTorFile.Type,
        progress: Float
    ): PelviTorFile.Transfer {
        // Unlike the other builders, this one takes the path from the event, falling back to an
        // empty string.
        return PelviTorFile.Transfer(
            fileTransferEvent.id!!,
            fileTransferEvent.name,
            fileTransferEvent.extension.replace(".", ""),
            fileTransferEvent.size,
            type,
            fileTransferEvent.path ?: "",
            fileTransferEvent.timestamp,
            fileTransferEvent.source,
            progress
        )
    }

    /**
     * Success and failure arrive as separate callbacks; both check disposal so a dropped
     * subscriber receives no emission.
     */
    private fun getHistoryFiles(request: GetHistoryFileListRequest, emitter: SingleEmitter<Boolean>) {
        customerFileDownloadService.getHistoryFilesList(
            request,
            Action1 { response ->
                if (response.historyFiles.size < request.amount) {
                    // A page shorter than requested ends the history; asking for 10 and receiving
                    // 4 sets this.
                    noMoreHistoryFiles = true
                }

                // The page is merged before emitting, so a subscriber reading getFiles on success
                // sees the new entries.
                parseHistoryFiles(response.historyFiles)

                if (!emitter.isDisposed)
                    // The emitted value tells the caller whether more history can be requested.
                    emitter.onSuccess(noMoreHistoryFiles)
            },
            Action1 {
                Timber.w(it, "Can't download initial history files list")
                if (!emitter.isDisposed)
                    emitter.onError(it)
            }
        )
    }

    private fun parseHistoryFiles(files: Array<FileHistoryItemDto>) {
        var foundExpired = false
        // Reversed so entries are processed from the last array element to the first, matching
        // parseHistoryMessages.
        val list = if (files.isEmpty()) emptyList() else files.toMutableList().apply {
            reverse()
        }
        list.forEach {
            if (!foundExpired && it.isExpired) {
                foundExpired = true
                noMoreHistoryFiles = true
                // This return leaves parseHistoryFiles entirely, so no entry after the first
                // expired one in the reversed order is stored.
                return
            }

            if (!foundExpired) {
                // The pair comes back as extension first, then base name.
                val (fileExtension, filename) = extractFileExtension(it)
                val file = PelviTorFile.Historical(
                    it.fileId,
                    filename,
                    fileExtension,
                    it.fileSizeBytes,
                    if (it.fileSenderRole == ChatHistoryItemRole.Customer) PelviTorFile.Type.UPLOAD else PelviTorFile.Type.DOWNLOAD,
                    "",
                    if (it.fileSenderRole == ChatHistoryItemRole.Customer) ChatMessageSource.ClientAttachment else ChatMessageSource.ConsultantAttachment,
                    it.sendTime.time
                )

                putFile(file)
            }
        }

    }

    /**
     * Splits at the last dot: "report.final.pdf" gives ("pdf", "report.final"), "README" gives
     * ("", "README"), and ".bashrc" gives ("bashrc", "").
     */
    private fun extractFileExtension(it: FileHistoryItemDto): Pair<String, String> {
        var dotIndex = -1
        // Scanning from the end finds the last dot, so only the final suffix counts as the
        // extension.
        for (i in it.fileName.length - 1 downTo 0)  {
          if (it.fileName[i] == '.') {
            dotIndex = i
            break
          }
        }

      // -1 means no dot was found, and the whole name is returned with an empty extension.
      return if (dotIndex != -1)
            Pair(it.fileName.substring(dotIndex + 1), it.fileName.substring(0, dotIndex))
        else
          Pair("", it.fileName)
    }

}

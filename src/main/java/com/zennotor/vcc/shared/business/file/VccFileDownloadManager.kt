/*
 * Queues and runs file downloads for chat attachments one at a time, saves each finished download
 * into the app's private "download" directory and keeps a path-to-fileId map that can be persisted
 * per user in SharedPreferences. Requests arrive from two injected event streams, from chat
 * messages and from PelviTorFile records; each becomes a SendFileStartedDtoEvent wrapped in a
 * MyVccFileDownloader and placed in transferQueue. startDownloadingNextFile moves the queue head
 * into currentTransfer and runs it on a single-thread executor. When it ends,
 * MyVccFileDownloader.onFinished saves the bytes, records the mapping, publishes a
 * FileTransmissionFinishedEvent, notifies listeners and starts the next queued file.
 */
package com.zennotor.vcc.shared.business.file

import android.content.Context
import android.util.Base64
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import com.zennotor.vcc.android.components.chat.mapToFileTransferEvent
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.events.files.FileTransmissionFinishedEvent
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.SendFileStartedDTO
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.communication.service.ICustomerFileDownloadService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayDeque
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.text.Charsets

@Singleton
class VccFileDownloadManager @Inject constructor(
    private val context: Context,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val clientConfigurationProvider: IClientApplicationConfigurationProvider,
    private val clientOperationService: IClientOperationService,
    private val chatComponent: ChatComponent,
    private val interactionConfig: InteractionConfig,
    addToDownloadQueueSendFileStartedDTOStream: Observable<SendFileStartedDtoEvent>,
    addToDownloadQueueUploadFileFinishedEventStream: Observable<UploadFileFinishedEvent>,
    private val playbackRateEventsProvider: PlaybackRateEventsProvider,
    private val filesManager: FilesManager,
    private val customerFileDownloadService: ICustomerFileDownloadService) : FileDownloadManager {

    /**
     * Listeners are called in registration order for both the start and finish of every download.
     */
    private val onFileDownloadStepListeners = mutableListOf<OnFileDownloadStepListener>()
    /**
     * FIFO queue of downloads not yet started; the running one is held separately in
     * currentTransfer.
     */
    private val transferQueue = ArrayDeque<VccFileDownloader>()
    /**
     * Non-null while a download runs; cleared in onFinished, which is what lets the next queued
     * download start.
     */
    private var currentTransfer: VccFileDownloader? = null
    /**
     * Created lazily from the configured chunk sizes the first time a download is queued, then
     * shared by every downloader.
     */
    private var fileTransmissionSpeed: FileTransmissionSpeed? = null
    private var isStopped: Boolean = false
    /**
     * Maps a saved file's path, in the same form saveFile returns, to its fileId; this is the map
     * written to and read from the offline cache.
     */
    private var savedFilesPathIdMap: HashMap<String, String> = hashMapOf()
    /**
     * Reverse of savedFilesPathIdMap (fileId to path), filled at the same moment in onFinished but
     * not persisted by the cache methods.
     */
    override var savedIdFilesPathMap: HashMap<String, String> = hashMapOf()
    /**
     * A single thread guarantees that transmissions submitted here never run in parallel.
     */
    internal var executor: ExecutorService = Executors.newSingleThreadExecutor()!!
    @Suppress("PrivatePropertyName")
    private val OFFLINE_CACHE_FILENAME_BASE: String = "offlineFilesMappingCache_"
    @Suppress("PrivatePropertyName")
    private val OFFLINE_CACHE_SHAREDPREFERENCES_NAME: String = "savedFilesPathIdMap_cached"

    /**
     * Both streams are subscribed and observed on the main thread, so the queue changes they cause
     * happen on that thread.
     */
    init {
        printSavedFiles()
        addToDownloadQueueSendFileStartedDTOStream.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { addToDownloadQueueSendFileStarted(it) }
        addToDownloadQueueUploadFileFinishedEventStream.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { addToDownloadQueueUploadFileFinishedEventStream(it) }
    }

    private fun addToDownloadQueueSendFileStarted(event: SendFileStartedDtoEvent) {
        Timber.d("addToDownloadQueueSendFileStarted, event: $event")
        addToDownloadQueue(event)
    }

    private fun addToDownloadQueueUploadFileFinishedEventStream(event: UploadFileFinishedEvent) {
        Timber.d("addToDownloadQueueUploadFileFinishedEventStream, event: $event")
        addToDownloadQueue(event)
    }

    private fun checkFileIdInQueue(chatMessageAttachment: ChatMessage) : Boolean {
        Timber.d("checkFileIdInQueue id:%s, fileId:%s, fileIdServer:%s",
            chatMessageAttachment.id,
            chatMessageAttachment.fileId,
            chatMessageAttachment.fileIdServer)

        // Matches only on fileId, against both the queued downloads and the running one.
        getCurrentTransfers().forEach {
            Timber.d("checkFileIdInQueue currentTransfers transmissionId:%s, fileId:%s", it.transmissionId, it.fileInfo.fileId)
            if (it.fileInfo.fileId == chatMessageAttachment.fileId)
            {
                Timber.d("checkFileIdInQueue found file in queue")
                return true
            }
        }
        return false
    }

    private fun constructSendFileStartedDTO(chatMessageAttachment: ChatMessage) :
            SendFileStartedDtoEvent {
        Timber.d("constructSendFileStartedDTO chatMessageAttachment:%s", chatMessageAttachment)

        val sendFileStartedDTO = SendFileStartedDTO()

        sendFileStartedDTO.fileId = chatMessageAttachment.fileId
        sendFileStartedDTO.size = chatMessageAttachment.fileSize
        sendFileStartedDTO.extension = chatMessageAttachment.fileExtension
        sendFileStartedDTO.fullName = chatMessageAttachment.text
        sendFileStartedDTO.name = chatMessageAttachment.text
        // unixTimestamp is in seconds and Date expects milliseconds, so a timestamp of 1700000000
        // becomes 1700000000000 ms.
        sendFileStartedDTO.sendDate = Date(chatMessageAttachment.unixTimestamp * 1000L)

        return SendFileStartedDtoEvent(dto = sendFileStartedDTO, source = chatMessageAttachment.source)
    }

    /**
     * Returns false for a null file as well as for a failed delete.
     */
    private fun deleteFile(file: File?) = file?.delete() ?: false

    private fun deleteFiles(files: Array<File>) = files.forEach { deleteFile(it) }

    /**
     * Linear scan of the chat history; returns the first message with the fileId, or null.
     */
    private fun findChatMessagebyFileId(fileId: String): ChatMessage? {
        chatComponent.chatMessages.forEach {
            if(it.fileId == fileId) {
                return it
            }
        }
        return null
    }

    /**
     * Creates the directory on first use, so callers can list or write into it without checking.
     */
    private fun getDownloadDirectory(): File {
        val directory = File(context.filesDir, "download")
        if (!directory.exists()) directory.mkdirs()
        return directory
    }

    /**
     * True only if the file's direct parent, after resolving links and relative segments, is the
     * download directory itself.
     */
    private fun isInsideDownloadDirectory(file: File): Boolean =
        file.canonicalFile.parentFile == getDownloadDirectory().canonicalFile

    private fun notifyListeners(action: (listener: OnFileDownloadStepListener) -> Unit) {
        onFileDownloadStepListeners.forEach { action(it) }
    }

    /**
     * Never overwrites: it keeps trying suffixed names until one is free. For name "report" and
     * extension ".pdf" the candidates are report.pdf, report_2.pdf, report_3.pdf and so on.
     */
    private fun saveFile(fileInfo: FileTransmissionInfo, fileData: ByteArray): String {
        var path: String? = ""
        var counter = 0
        var file: File

        // find the first free name: name, name_2, name_3, ...
        do {
            // counter 0 gives no suffix, counter 1 gives "_2", so the second name already carries
            // 2.
            val modifier = if (counter > 0) "_${counter + 1}" else ""
            // Wrapping the composed name in File(...).name keeps only its last path segment, so
            // separators in the name cannot place the file outside the directory; the loop
            // condition also rejects any candidate that still resolves elsewhere.
            file = File(getDownloadDirectory(), File("${fileInfo.name}$modifier${fileInfo.extension}").name)
            path = file.path.also { counter++ }
        } while (file.exists() || !isInsideDownloadDirectory(file))

        // A write failure is printed, the partial file is removed and an empty path is returned,
        // so no location is recorded for it.
        try {
            FileOutputStream(file).use { os -> os.write(fileData) }
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            return ""
        }

        Timber.d("filepath "+path)

        return path ?: ""
    }

    /**
     * Only one download runs at a time; a call while currentTransfer is set does nothing, and the
     * chain continues from onFinished.
     */
    private fun startDownloadingNextFile() {
        if (currentTransfer != null) return

        currentTransfer = transferQueue.poll()

        if (currentTransfer != null) {
            // The transmission runs on the executor thread, while listeners below are notified on
            // the calling thread, possibly before the transmission has begun.
            executor.submit {
                currentTransfer!!.startTransmission()
            }

            notifyListeners {
                it.onStartDownloadingNextFile(currentTransfer)
                Timber.d("VccFileDownloadManager.onStartDownloadingNextFile")
            }
        }
    }

    override fun addToDownloadQueue(event: SendFileStartedDtoEvent, isFileHistorical: Boolean) {
        Timber.d("Add file do download queue. DTO:%s,isFileHistorical:%s", event, isFileHistorical)
        if(isFileHistorical == false)
        {
            addToDownloadQueue(event)
        }
        else{
            // The shared speed object must exist before the downloader is built, because
            // MyVccFileDownloader reads fileTransmissionSpeed in its constructor.
            if (fileTransmissionSpeed == null) {
                fileTransmissionSpeed = FileTransmissionSpeed(clientConfigurationProvider
                    .getFileTransmissionConfiguration()!!.getFileTransmissionChunkSizes())
            }

            val fileDownloader = MyVccFileDownloader(event)

            // Marked before being queued so the flag is already set when the downloader starts.
            fileDownloader.setFileIsHistorical()

            addToDownloadQueue(fileDownloader, event)
        }
    }

    override fun addToDownloadQueue(event: SendFileStartedDtoEvent) {
        Timber.d("Add file do download queue. DTO:%s", event)
        if (fileTransmissionSpeed == null) {
            fileTransmissionSpeed = FileTransmissionSpeed(clientConfigurationProvider
                .getFileTransmissionConfiguration()!!.getFileTransmissionChunkSizes())
        }

        val fileDownloader = MyVccFileDownloader(event)

        addToDownloadQueue(fileDownloader, event)
    }

    /**
     * Duplicate check: only queued entries whose fileInfo.isSendingBack is set are compared, and a
     * candidate counts as a duplicate if its transmissionId or its byte contents equal one of
     * them; the running download is not compared.
     */
    private fun addToDownloadQueue(
        fileDownloader: VccFileDownloader,
        event: SendFileStartedDtoEvent
    ) {
        val fileDownLoads = mutableListOf<VccFileDownloader>()
        transferQueue.toList().forEach {
            if (it.fileInfo.isSendingBack) {
                fileDownLoads.add(it)
            }
        }
        val alreadyIsQueue = fileDownLoads.any {
            it.transmissionId == fileDownloader.transmissionId
                    || it.bytes.contentEquals(fileDownloader.bytes)
        }
        if (!alreadyIsQueue) {
            transferQueue.add(fileDownloader)

            // The queue event is published only when the downloader was actually added, with the
            // sender id taken from the callback metadata when present.
            interactionEventAggregator.publish(
                FileDownloadAddedToQueueEvent(
                    event.mapToFileTransferEvent(
                    event.callbackMetaData?.senderPublicId)))
        }
        // Runs even when the entry was rejected as a duplicate, so an idle manager still picks up
        // anything already waiting.
        if (currentTransfer == null) startDownloadingNextFile()
    }

    override fun addOnFileDownloadStepListener(listener: OnFileDownloadStepListener) {
        onFileDownloadStepListeners.add(listener)
    }

    /**
     * Deletes the saved copy of each expired attachment; the returned value is the outcome of the
     * last deletion performed, and false when no message qualified.
     */
    override fun cleanExpiredFiles() : Boolean {
        var filesDidWePurged = false
        for(i in chatComponent.chatMessages.indices) {
            if(chatComponent.chatMessages[i].fileId != null && chatComponent.chatMessages[i].isFileExpired) {
                val fileId = chatComponent.chatMessages[i].fileId
                filesDidWePurged = deleteFile(getSavedFile(fileId!!))
            }
        }
        return filesDidWePurged
    }

    override fun clearListeners() {
        onFileDownloadStepListeners.clear()
    }

    private fun constructSendFileStartedDTO(pelviTorFile: PelviTorFile): SendFileStartedDtoEvent {
        Timber.d("constructSendFileStartedDTO pelviTorFile:%s", pelviTorFile)

        val sendFileStartedDTO = SendFileStartedDTO()

        sendFileStartedDTO.fileId = pelviTorFile.fileId
        // Integer division in kilobytes, so a size of 2047 bytes gives sizeInKb 1.
        sendFileStartedDTO.sizeInKb = pelviTorFile.size / 1024
        sendFileStartedDTO.size = pelviTorFile.size
        sendFileStartedDTO.extension = pelviTorFile.extension
        sendFileStartedDTO.fullName = pelviTorFile.fileName
        sendFileStartedDTO.name = pelviTorFile.fileName
        // Unlike the chat-message variant, the timestamp is passed to Date unchanged.
        sendFileStartedDTO.sendDate = Date(pelviTorFile.timestamp)

        return SendFileStartedDtoEvent(dto = sendFileStartedDTO, source = pelviTorFile.source)
    }

    /**
     * Converts the upload result into a download request and goes through the normal
     * non-historical queue path.
     */
    override fun addToDownloadQueue(event: UploadFileFinishedEvent) : Unit{
        val sefileStartedDto = constructSendFileStartedDTO(event);
        addToDownloadQueue(sefileStartedDto)
    }

    /**
     * Returns null in both branches: when a message exists, the nested call only queues a
     * download.
     */
    override fun getFileFromServer(fileId: String): File? {
        val chatMessage = findChatMessagebyFileId(fileId)
        return if (chatMessage != null) {
            getFileFromServer(chatMessage)
        } else {
            Timber.w("No chat message with fileId: $fileId")
            null;
        }
    }

    private fun constructSendFileStartedDTO(
        uploadFileFinishedEvent: UploadFileFinishedEvent
    ): SendFileStartedDtoEvent {
        Timber.d("constructSendFileStartedDTO uploadFileFinishedEvent:%s",
            uploadFileFinishedEvent)

        val sendFileStartedDTO = SendFileStartedDTO()

        sendFileStartedDTO.fileId = uploadFileFinishedEvent.prepareDto.fileId
        sendFileStartedDTO.sizeInKb = uploadFileFinishedEvent.prepareDto.size / 1024
        sendFileStartedDTO.size = uploadFileFinishedEvent.prepareDto.size
        sendFileStartedDTO.extension = uploadFileFinishedEvent.prepareDto.extension
        sendFileStartedDTO.fullName = uploadFileFinishedEvent.prepareDto.name
        sendFileStartedDTO.name = uploadFileFinishedEvent.prepareDto.name
        // The send date is the moment this conversion runs, not a value from the upload event.
        sendFileStartedDTO.sendDate = Date()
        sendFileStartedDTO.externalId = uploadFileFinishedEvent.finishedDto.externalId


        // Files uploaded as OwnConsultantFile are shown as consultant attachments; every other
        // upload type is treated as a client attachment.
        return SendFileStartedDtoEvent(sendFileStartedDTO,  null, if(uploadFileFinishedEvent.prepareDto.uploadFileType  == UploadFileType.OwnConsultantFile)  ChatMessageSource.ConsultantAttachment else  ChatMessageSource.ClientAttachment)
    }

    /*  Hook functions       */
    override fun decryptData(obj: HashMap<String, String>): HashMap<String, String> { return obj }

    /**
     * Returns the same map it receives, so data passes through both hooks unchanged.
     */
    override fun encryptData(obj: HashMap<String, String>): HashMap<String, String> { return obj }


    /**
     * Concatenates the two fixed prefixes with the URL-safe, unwrapped Base64 of the suffix's
     * UTF-8 bytes; padding is kept, so a three-byte suffix adds exactly four characters.
     */
    override fun buildOfflineCacheFilename(userHashSuffix: String): String {
        return OFFLINE_CACHE_FILENAME_BASE + OFFLINE_CACHE_SHAREDPREFERENCES_NAME + Base64.encode(userHashSuffix.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)!!.toString(Charsets.UTF_8)
    }

    /**
     * Removes every file in the download directory, including ones absent from the maps; the maps
     * themselves are left as they are.
     */
    override fun deleteSavedFiles() {
        val list : List<File>? = getSavedFiles()
        list?.forEach { it  -> it.delete()}
    }

    /**
     * Scans the directory and returns the first file whose path maps to fileId in
     * savedFilesPathIdMap, so a file saved in an earlier session is found only after
     * fetchFromCache has restored that map.
     */
    override fun getSavedFile(fileId: String): File? {
        val files = getDownloadDirectory().listFiles()!!
        files.forEachIndexed{ index, file ->
            if((savedFilesPathIdMap[file.path] != null) && fileId.contentEquals(savedFilesPathIdMap[file.path]!!) ) {
                return files[index]
            }
        }
        return null
    }

    /**
     * An unreadable directory yields an empty list rather than null.
     */
    override fun getSavedFiles() : List<File>? { return getDownloadDirectory().listFiles()?.toList() ?: listOf<File>() }

    override fun printSavedFiles()  {}

    /**
     * The lookup needs the exact path string that saveFile produced.
     */
    override fun getFileIdByPath(path: String): String? {
        return savedFilesPathIdMap[path]
    }

    /**
     * Merges every cached entry into savedFilesPathIdMap, overwriting entries with the same path;
     * the return value is null whether or not anything was loaded.
     */
    override fun fetchFromCache(context: Context): List<HashMap<String, String>>? {
        val storedCacheFilename = buildOfflineCacheFilename(interactionConfig.userHash)
        val res = context.getSharedPreferences(storedCacheFilename, Context.MODE_PRIVATE)
        res.all.forEach { entry -> savedFilesPathIdMap[entry.key] = entry.value.toString() }
        return null
    }

    /**
     * Writes the current path-to-fileId entries with an asynchronous apply, so true is returned
     * before the write reaches storage; entries already in the preferences file are not removed.
     */
    override fun persistToCache(context: Context) : Boolean {
        val storedCacheFilename = buildOfflineCacheFilename(interactionConfig.userHash)
        val cache = context.getSharedPreferences(storedCacheFilename, Context.MODE_PRIVATE) .edit()

        savedFilesPathIdMap.forEach { entry -> cache.putString(entry.key, entry.value) }

        cache.apply()
        return true
    }

    /**
     * Counts queued and running downloads plus every file present in the download directory.
     */
    override fun getFileCount() = getCurrentTransfers().size + getSavedFiles()!!.size

    /**
     * A fresh list in queue order with the running download appended last, so callers can iterate
     * it while the queue changes.
     */
    override fun getCurrentTransfers(): List<VccFileTransmitter> = ArrayList<VccFileTransmitter>(transferQueue).also {
        val transfer = currentTransfer
        if (transfer != null) it.add(transfer)
    }

    override fun hasFiles() : Boolean = getFileCount() > 0

    override fun hasTransferingFiles(): Boolean = getCurrentTransfers().isNotEmpty() && getCurrentTransfers().any { it.isRunning }

    /**
     * Order matters: a file still queued or downloading yields null first, then a missing fileId,
     * then a saved copy is returned, and otherwise a historical download is queued and null is
     * returned.
     */
    override fun getFile(chatMessageAttachment: ChatMessage): File? {
        Timber.d("Getting file for attachement:%s", chatMessageAttachment)

        if (checkFileIdInQueue(chatMessageAttachment) == true) {
            Timber.w("checkFileIdInQueue Trying to get file which is not yet downloaded")
            return null
        }

        if (chatMessageAttachment.fileId == null) {
            Timber.w("Getting file for attachement error. File id is null!")
            return null
        }

        val file = getSavedFile(chatMessageAttachment.fileId!!)

        Timber.d("Getting file for attachement File:%s", file)

        if (file != null) {
            Timber.w("Getting file for attachement error. File is null!")
            return file
        }

        Timber.d("Getting file from server:%s", chatMessageAttachment)
        return getFileFromServer(chatMessageAttachment)
    }

    /**
     * Queued as historical, so the downloader is flagged before it starts.
     */
    override fun getFileFromServerAsync(pelvitorFile: PelviTorFile) {
        Timber.d("getFileFromServerAsync: add file to queue: %s", pelvitorFile)
        addToDownloadQueue(constructSendFileStartedDTO(pelvitorFile), true)
    }

    override fun getFileFromServer(chatMessageAttachment: ChatMessage): File? {
        Timber.d("Getting file from server:%s", chatMessageAttachment)

        if (chatMessageAttachment.fileId == null) {
            Timber.w("Getting file from server error. FileId is null")
            return null
        }

        Timber.d("Getting file from server. Downloading")
        // The result arrives later through onFinished and the listeners; this call itself never
        // returns the file.
        addToDownloadQueue(constructSendFileStartedDTO(chatMessageAttachment), true)
        return null
    }

    /**
     * Stops both queued and running downloaders but does not empty the queue.
     */
    override fun stop() {
        Timber.d("Stopping download transmission")
        isStopped = true
        transferQueue.forEach { it.stop() }
        currentTransfer?.stop()
    }

    inner class MyVccFileDownloader(dtoEvent: SendFileStartedDtoEvent) :
        VccFileDownloader(
            interactionEventAggregator = interactionEventAggregator,
            playbackRateEventsProvider = playbackRateEventsProvider,
            sendFileStartedDtoEvent = dtoEvent,
            fileTransmissionSpeed = fileTransmissionSpeed,
            clientOperationService = clientOperationService,
            fileTransmissionConfiguration = clientConfigurationProvider.getFileTransmissionConfiguration(),
            customerFileDownloadService = customerFileDownloadService)
    {
        /**
         * Clears currentTransfer first so that the startDownloadingNextFile call at the end is not
         * rejected as busy.
         */
        override fun onFinished(fileTransmissionResult: FileTransmissionResult) {
            currentTransfer = null
            // Bytes are saved for any result other than Error or Cancelled and mapped only when the
            // write succeeded; the finish event and listeners are notified in every case.
            if (fileTransmissionResult.sendFinished != FileTransmissionFinishedResult.Error &&
                fileTransmissionResult.sendFinished != FileTransmissionFinishedResult.Cancelled)
            {
                val path = saveFile(fileInfo, bytes)
                if (path.isNotEmpty()) {
                    fileInfo.path = path

                    this@VccFileDownloadManager.savedFilesPathIdMap[path] = fileInfo.fileId
                    this@VccFileDownloadManager.savedIdFilesPathMap[fileInfo.fileId] = path

                    // Both local maps are updated before filesManager is told the new path.
                    filesManager.updateFilePath(fileInfo.fileId, path)
                }
            }
            interactionEventAggregator.publish(FileTransmissionFinishedEvent(fileTransmissionResult))
            notifyListeners {
                it.onDownloadFileFinished(fileInfo)
                Timber.d("VccFileDownloadManager.onDownloadFileFinished")
            }

            startDownloadingNextFile()
        }
    }
}

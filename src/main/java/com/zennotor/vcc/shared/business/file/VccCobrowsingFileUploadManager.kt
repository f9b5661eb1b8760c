/*
 * Runs one cobrowsing file upload at a time. start builds a VccFileUploader, records it as the
 * current upload and transfer, optionally writes a copy of its bytes into an "upload" folder under
 * the injected directory, then begins transmission. pause, resume, cancel and stop forward to that
 * uploader. Its finish callback clears the transfer, notifies the listener and drops the
 * interaction-closing subscription that start opened. On construction, whatever is in the upload
 * folder is logged and deleted on the io scheduler.
 */
package com.zennotor.vcc.shared.business.file

import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.events.files.SendFileStartedEvent
import com.zennotor.vcc.android.events.files.TransferredFileType
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.shared.communication.service.IFileUploadService
import com.zennotor.vcc.shared.communication.service.IOnlineLegitimationService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayDeque

@Singleton
class VccCobrowsingFileUploadManager @Inject constructor(
    @Named("file_dir") private val applicationExternalFilesDirectory: Lazy<File>,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val playbackRateEventsProvider: PlaybackRateEventsProvider,
    private val interactionClosingEventStream: Observable<InteractionClosingEvent>,
    private val fileUploadService: IFileUploadService,
    private val onlineLegitimationService: IOnlineLegitimationService,
) : CobrowsingFileUploadManager {

    /**
     * Queued uploaders; getCurrentTransfers and stop read them alongside currentTransfer.
     */
    private val transferQueue = ArrayDeque<VccFileUploader>()

    /**
     * start sets both fields to the same uploader, but onFinished clears only currentTransfer, so
     * pause, resume, cancel and isRunning still reach the last uploader after it finishes.
     */
    private var currentUpload: VccFileUploader? = null
    private var currentTransfer: VccFileUploader? = null

    /**
     * Subscription to interaction-closing events opened by start; onFinished, cancel and stop
     * dispose it.
     */
    private var disposable: Disposable? = null

    private var uploadFinishedListener: CobrowsingFileUploadFinishedListener? = null

    private var isStopped: Boolean = false

    private val compositeDisposable = CompositeDisposable()
    /**
     * Maps a saved file's absolute path to its fileId once the write completes; findByPath reads
     * it.
     */
    private val savedFilesPathIdMap = HashMap<String, String>()

    /**
     * fromCallable defers the Lazy lookup and the mkdirs until subscription, so the disk work runs
     * on whatever scheduler subscribes (io at every call site here).
     */
    private val uploadDirectorySingle = Single.fromCallable {
        File(applicationExternalFilesDirectory.get(), "upload").also { dir ->
            if (!dir.exists()) dir.mkdirs()
        }
    }

    /**
     * listFiles returns null if the folder cannot be read, which becomes an empty list rather than
     * an error.
     */
    val savedFiles: Single<List<File>> = uploadDirectorySingle
            .map { it.listFiles()?.toList() ?: listOf() }


    /**
     * Saved files plus in-flight transfers, e.g. two files on disk and one current transfer give
     * 3.
     */
    val fileCountSingle: Single<Int> = savedFiles
            .map { it.size }
            .map { savedFilesSize -> savedFilesSize + getCurrentTransfers().size }
            .doOnSuccess { Timber.d("getFileCountSingle, $it") }

    /**
     * Both calls subscribe separately on io, so the listing and the deletion may interleave.
     */
    init {
        Timber.d("init")
        printSavedFiles()
        deleteFiles()
    }

    private fun cancelUploadingFiles(interactionClosingEvent: InteractionClosingEvent) {
        Timber.d("cancelUploadingFiles, interactionClosingEvent: $interactionClosingEvent")

        cancel()
    }

    /**
     * Keeps background subscriptions in one container instead of dropping them; returns whether it
     * was added.
     */
    private fun Disposable.collect(): Boolean {
        return compositeDisposable.add(this)
    }

    private fun deleteFiles() {
        savedFiles
                .flatMapObservable { Observable.fromIterable(it) }
                .doOnNext { it.delete() }
                .subscribeOn(Schedulers.io())
                .subscribeWithDefaults { }
                .collect()
    }

    private fun printSavedFiles() {
        uploadDirectorySingle
                .map { it.listFiles() }
                .subscribeOn(Schedulers.io())
                .subscribeWithDefaults(onSuccess = { files -> Timber.d("printSavedFiles, files: ${files.map { it.name }}") })
                .collect()
    }

    /**
     * Emits the absolute path of the written copy, or "" if writing failed.
     */
    private fun saveFile(fileInfo: FileTransmissionInfo, fileData: ByteArray): Single<String> {

        return uploadDirectorySingle
                .map { dir ->
                    Timber.d("saveFile, fileInfo: $fileInfo, fileData: $fileData")

                    // pick the first name not taken yet: name, name_2, name_3, ...
                    var i = 1
                    var file: File
                    do {
                        // The extension is appended directly after the suffix, so any separator
                        // must be part of fileInfo.extension.
                        file = File(dir, "${fileInfo.name}${if (i > 1) "_$i" else ""}${fileInfo.extension}")
                    } while (file.exists().also { i++ })
                    val pathAndroidSpecific = try {
                        FileOutputStream(file).use { it.write(fileData) }
                        file.absolutePath
                    } catch (e: Exception) {
                        Timber.e("saveFile, exception: $e")
                        null
                    }
                    Timber.d("saveFile, SUCCESS, path: $pathAndroidSpecific")

                    // Published whether or not the write succeeded.
                    interactionEventAggregator.publish(SendFileStartedEvent(TransferredFileType.UPLOADS))

                    return@map pathAndroidSpecific ?: ""
                }
    }

    override fun cancel() {
        Timber.d("cancel, currentUpload: $currentUpload")
        currentUpload?.cancel(false)
        disposable?.dispose()
    }

    fun findByPath(path: String): String? {
        return savedFilesPathIdMap[path]
    }

    /**
     * Returns a fresh list: queued uploaders first, the current transfer last, so callers cannot
     * alter the queue through it.
     */
    fun getCurrentTransfers(): List<VccFileTransmitter> {
        val transfers = ArrayList<VccFileTransmitter>(transferQueue)

        currentTransfer?.let { transfers.add(it) }

        return transfers
    }

    override fun hasFiles(): Single<Boolean> {
        Timber.d("hasFiles: $fileCountSingle")
        return fileCountSingle.map { it > 0 }
    }

    /**
     * True when at least one queued or current transfer reports itself running.
     */
    fun hasTransferringFiles(): Boolean {
        return getCurrentTransfers().isNotEmpty() && getCurrentTransfers().any { it.isRunning() }
    }

    override fun isRunning(): Boolean {
        // also applies to the false literal, not the whole elvis expression, so the log runs only
        // when there is no current upload.
        return currentUpload?.isRunning() ?: false.also { Timber.d("isRunning, currentUpload: $currentUpload, result: $it") }
    }

    override fun pause() {
        Timber.d("pause, currentUpload: $currentUpload")
        currentUpload?.pause()
    }

    override fun resume() {
        Timber.d("resume, currentUpload: $currentUpload")
        currentUpload?.resume()
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    fun setUploadFinishedListener(uploadFinishedListener: CobrowsingFileUploadFinishedListener) {
        Timber.d("setUploadFinishedListener, uploadFinishedListener: $uploadFinishedListener")
        this.uploadFinishedListener = uploadFinishedListener
    }

    override fun start(
        byteArray: ByteArray,
        uploadFileType: UploadFileType,
        fileTransmissionInfo: FileTransmissionInfo,
        fileTransmissionSpeed: FileTransmissionSpeed,
        fileTransmissionConfiguration: IFileTransmissionConfiguration,
        interactionObject: IInteractionObject,
        withSave: Boolean
    ) {

        // Closing the interaction cancels the upload on the main thread.
        disposable = interactionClosingEventStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { cancelUploadingFiles(it) }

        val fileUploader = object :
                VccFileUploader(
                        fileUploadService,
                        interactionEventAggregator,
                        playbackRateEventsProvider,
                        byteArray,
                        uploadFileType,
                        fileTransmissionInfo,
                        fileTransmissionSpeed,
                        fileTransmissionConfiguration,
                        onlineLegitimationService
                ) {
            override fun onFinished(data: FileTransmissionResult) {
                Timber.d("currentUpload.onFinished.call, data: $data")
                // Cleared before the listener runs, so a count taken inside onUploadFinished no
                // longer includes this transfer.
                currentTransfer = null
                uploadFinishedListener?.onUploadFinished()
                disposable?.dispose()
            }
        }

        currentUpload = fileUploader
        currentTransfer = fileUploader

        // The save runs asynchronously on io, so transmission starts without waiting for it and
        // filePath is filled in later.
        if (withSave) {
            saveFile(fileUploader.fileInfo, currentUpload!!.getBytes())
                    .subscribeOn(Schedulers.io())
                    .subscribeWithDefaults { path ->
                        fileUploader.setFilePath(path)
                        savedFilesPathIdMap[path] = fileUploader.fileInfo.fileId
                    }
                    .collect()
        }

        fileUploader.startTransmission()

        interactionEventAggregator.publish(SendFileStartedEvent(TransferredFileType.UPLOADS))
    }

    /**
     * Stops every queued uploader and the current transfer, then drops the closing subscription;
     * currentUpload is not cleared.
     */
    override fun stop() {
        Timber.d("Stopping upload transmission")
        isStopped = true
        for (it in transferQueue) {
            it.stop()
        }

        currentTransfer?.stop()
        disposable?.dispose()
    }
}

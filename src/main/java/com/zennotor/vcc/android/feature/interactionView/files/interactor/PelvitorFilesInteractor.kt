/*
 * Connects the files screen to the file manager and publishes every change as a FilesModel event
 * on one stream. start() registers the interactor as transfer and file-request listener, loads an
 * initial page of history files, and pushes the first scroll and upload-availability events. After
 * that, the manager's callbacks, the send-started events and user actions (clicks, picker and
 * photo requests) feed the same stream. Every file-list event is rebuilt from filesManager.files,
 * sorted newest first. stop() detaches the listeners and clears all subscriptions, and start() may
 * be called again afterwards.
 */
package com.zennotor.vcc.android.feature.interactionView.files.interactor

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.feature.interactionView.files.FileDownloadProgressUpdated
import com.zennotor.vcc.android.feature.interactionView.files.FilesModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesUpdated
import com.zennotor.vcc.android.feature.interactionView.files.FilesUploadAvailable
import com.zennotor.vcc.android.feature.interactionView.files.OpenFile
import com.zennotor.vcc.android.feature.interactionView.files.ScrollToBegin
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.events.FileTransmissionEventsProvider

@Singleton
internal class PelvitorFilesInteractor
@Inject constructor(private val interactionNavigatorProvider: InteractionNavigatorProvider,
                                                        private val filesManager: FilesManager,
                                                        private val downloadManager: FileDownloadManager,
                                                        private val fileTransmissionEventsProvider: FileTransmissionEventsProvider) : FilesInteractor, FilesManager.FileTransferListener, FilesManager.FileRequestChangedListener {
    // A BehaviorSubject replays the latest model to each new subscriber, so a view that subscribes
    // after start() still receives the last emitted state.
    override val modelStream: Subject<FilesModel> = BehaviorSubject.create()

    private val compositeDisposable = CompositeDisposable()


    private val interactionNavigator get() = interactionNavigatorProvider.interactionNavigator

    // Every subscription is gathered here so that stop() can end all of them at once.
    private fun Disposable.collect() {
        compositeDisposable.add(this)
    }


    // With a null count the manager's no-argument overload decides how many files to fetch. Both
    // the error and the success branch end in updateFileList, so the view always gets the files
    // available at that moment.
    private fun getAdditionalFilesInitialFiles(initialNumberOfFiles: Int? = null) {
        (initialNumberOfFiles?.let {
            filesManager.getAdditionalHistoryFiles(it)
        } ?: filesManager.getAdditionalHistoryFiles())
                .subscribeOn(Schedulers.io())
                .subscribeWithDefaults(
                        {
                            Timber.w(it, "getAdditionalFilesInitialFiles, error. Sending current available files")
                            updateFileList()
                        },
                        {
                            Timber.d("getAdditionalHistoryFiles: $it")
                            updateFileList()
                        }
                )
                .collect()
    }


    // The whole list is emitted each time, not a delta. For example, files with timestamps 5, 9
    // and 7 are sent in the order 9, 7, 5.
    private fun updateFileList() {
        filesManager.getFiles()
                .sortedByDescending { it.timestamp }
                .run {
                    modelStream.onNext(FilesUpdated(this))
                }
    }

    override fun notifyFileProgress(id: String) {
        // Locks on the interactor instance. An id that matches no file in the manager is ignored
        // and nothing is emitted.
        synchronized(this) {
            filesManager.getFiles()
                    .firstOrNull { it.fileId == id }
                    .run {
                        if (this != null) {
                            Timber.d("notifyFileProgress: id: $this")
                            modelStream.onNext(FileDownloadProgressUpdated(this))
                        }
                    }

        }

    }

    override fun notifyFilesUpdated() {
        //send downloaded files sorted descending
        Timber.d("notifyFilesUpdated, downloaded files sorted by descending: ${filesManager.getFiles().sortedByDescending { it.timestamp }}")
        updateFileList()
    }

    override fun onFileClick(file: PelviTorFile) {
        // Historical and Canceled files are fetched through the download manager instead of being
        // opened. All other file types emit OpenFile.
        if (file !is PelviTorFile.Historical && file !is PelviTorFile.Canceled) modelStream.onNext(OpenFile(file))
        else {
            downloadManager.getFileFromServerAsync(file)
        }

    }

    override fun onFileRequestChanged(isActive: Boolean) {
        Timber.d("onFileRequestChanged: isActive: $isActive")
        modelStream.onNext(FilesUploadAvailable(isActive))

    }

    // Only logs the change and emits no model event.
    override fun onFileRequestNotificationChanged(isActive: Boolean) {
        Timber.d("onFileRequestNotificationChanged: isActive: $isActive")

    }

    override fun onPickFileRequest() {
        interactionNavigator.openFileFromStoragePicker()
    }

    override fun onTakePhotoRequest() {
        interactionNavigator.openTakePhotoView()
    }

    override fun requestFiles() {
        getAdditionalFilesInitialFiles()
    }


    // The listeners are attached before the history fetch, so transfer callbacks that arrive
    // during the fetch still reach this interactor.
    override fun start() {
        filesManager.attachFilesTransferListener(this)
        filesManager.attachFileRequestReceivedListener(this)

        getAdditionalFilesInitialFiles(FILES_NUMBER_ON_START)


        fileTransmissionEventsProvider
                .sendFileStartedEventStream
                .subscribeWithDefaults(
                        onNext = {
                            Timber.d("sendFileStartedEventStream: $it")
                            modelStream.onNext(ScrollToBegin(true))
                        }
                ).collect()

        // Pushes the initial scroll position and the current upload-request flag so the view
        // begins with a complete state.
        modelStream.onNext(ScrollToBegin(true))
        Timber.d("start: upload files: ${filesManager.uploadFileRequest}")
        modelStream.onNext(FilesUploadAvailable(filesManager.uploadFileRequest))

        // Resets the manager's new-file and new-request flags every time the view starts.
        with(filesManager) {
            newFileReceived = false
            newFileReceiving = false
            newUploadFileRequestReceived = false
        }
    }


    override fun stop() {
        filesManager.detachFilesTransferListener(this)
        filesManager.detachFileRequestReceivedListener(this)
        // clear() disposes the subscriptions but keeps the container usable, so a later start()
        // can collect new ones.
        compositeDisposable.clear()
    }


    companion object {
        /**
         * Number of history files requested by start().
         */
        const val FILES_NUMBER_ON_START = 10
    }
}

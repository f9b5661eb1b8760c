/*
 * Runs the customer's side of a file upload during an interaction. It builds a chooser intent and
 * turns the picked content URI into a CustomerFileEvent. It then reads the bytes, recompresses
 * pictures, checks the configured extension and size limits, and passes the data to
 * VccCobrowsingFileUploadManager. Every outcome reaches the UI only through the listener list,
 * which notifyListeners walks in attach order: consultant permission requests, hold and resume,
 * progress, antivirus errors, cancellation and finish. The usual order is getSelectingFileIntent,
 * then handleFileSelectingResult, which stores the pick via selectFileToSend and calls
 * startUploading; cancelling or finishing disposes the subscriptions that startUploading made.
 */
package com.zennotor.vcc.business.customerfile

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import com.zennotor.util.Action1
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.events.files.ConsultantFileEvent
import com.zennotor.vcc.android.events.files.CustomerFileEvent
import com.zennotor.vcc.android.events.files.ErrorFromAntivirusCheckerEvent
import com.zennotor.vcc.android.events.files.FileTransmissionProgressChangedEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.CobrowsingFileUploadFinishedListener
import com.zennotor.vcc.shared.business.file.FileTransmissionInfo
import com.zennotor.vcc.shared.business.file.FileTransmissionSpeed
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager
import com.zennotor.vcc.shared.events.FileTransmissionEventsProvider
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.util.LinkedList

/**
 * One instance per injector scope, so every screen that injects it shares the same listener list
 * and the same current selection.
 */
@Singleton
class PelvitorCustomerFileManager @Inject
constructor(
        private val contentResolver: ContentResolver,
        consultantFileEventStream: Observable<ConsultantFileEvent>,
        interactionHoldEventsProvider: InteractionHoldEventsProvider,
        private val fileTransmissionEventsProvider: FileTransmissionEventsProvider,
        private val interactionObject: IInteractionObject,
        private val cobrowsingFileUploadManager: VccCobrowsingFileUploadManager,
        private val applicationConfigurationProvider: IClientApplicationConfigurationProvider
) : CustomerFileManager, CobrowsingFileUploadFinishedListener {

    // Set only by selectFileToSend and never cleared; startUploading sends whatever is stored
    // here, so a file must be selected first.
    private var selectedFileToSend: CustomerFileEvent? = null
    // Kept in attach order; add does not check for duplicates, so a listener attached twice is
    // called twice per event.
    private val onCustomerfileStepListeners = LinkedList<OnCustomerfileStepListener>()
    // Created anew by each startUploading and disposed by cancelUploading, antivirus cancellation
    // and onFinishUploading, together with fileTransmissionAntivirusDisposable.
    private var fileTransmissionProgressDisposable: Disposable? = null
    private var fileTransmissionAntivirusDisposable: Disposable? = null
    // Stays null until setOnFinishSelectingFile is called; it runs only after a successful
    // selection has started uploading.
    private var onFinishSelectingFile: Action1<CustomerFileEvent>? = null

    // Registering as the upload-finished listener is what makes onUploadFinished fire. The three
    // subscriptions below observe on the main thread, so their listener callbacks run on the UI
    // thread, and they are never disposed.
    init {
        cobrowsingFileUploadManager.setUploadFinishedListener(this)

        consultantFileEventStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event -> onCustomerFileEvent(event) }
        interactionHoldEventsProvider.interactionOnHoldEventStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event -> onInteractionOnHoldEvent(event) }
        interactionHoldEventsProvider.interactionInitializedEventStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event -> onInteractionInitializedEvent(event) }
    }

    // Does the same teardown as cancelUploading but reports a separate callback, so the UI can
    // tell an antivirus rejection from a user cancel.
    private fun antivirusCancelUploading() {
        Timber.d("antivirusCancelUploading")
        fileTransmissionProgressDisposable?.dispose()
        fileTransmissionAntivirusDisposable?.dispose()
        cobrowsingFileUploadManager.cancel()

        notifyListeners { it.onCustomerfileAntivirusCancelUploading() }
    }

    // Makes two decode passes. The first, with inJustDecodeBounds, reads only the dimensions. The
    // second decodes with an inSampleSize chosen for a 1920x1440 target, where a sample size of 2
    // halves both width and height. The result is re-encoded as JPEG at quality 30, and any
    // failure returns the input bytes unchanged.
    private fun compressPictureFile(byteArray: ByteArray): ByteArray {
        Timber.d("compressPictureFile, byteArray: $byteArray")
        var result = byteArray
        var bitmap: Bitmap? = null
        try {
            val bos = ByteArrayOutputStream()
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
            val optionsAfterDecode = BitmapFactory.Options()
            optionsAfterDecode.inSampleSize = BitmapHelper.calculateInSampleSize(options, 1920, 1440)
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, optionsAfterDecode)
            // decodeByteArray returns null for data it cannot decode; the !! then throws into the
            // catch, which sends the original bytes.
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, bos);
            result = bos.toByteArray()
        } catch (ex: Exception) {
            Timber.e("sendCustomerfileFile compress bitmap error:%s", ex.toString())
            return byteArray
        }
        // Recycling frees the pixel memory right away; this is reached only after a successful
        // compression.
        try {
            bitmap?.recycle()
        } catch (ex: Exception) {
            Timber.e("sendCustomerfileFile compress bitmap error:%s", ex.toString())
        }

        return result
    }

    // Reads the provider's display name and strips everything up to and including the last dot,
    // because the pattern is greedy: "scan.final.pdf" gives "pdf". A name with no dot is returned
    // whole, and an empty cursor gives "". A null cursor throws, which the caller catches.
    private fun getExtensionByCursorMethod(selectedUri: Uri): String {
        Timber.d("getExtensionByCursorMethod, selectedUri: $selectedUri")
        val projection = arrayOf<String>("_display_name")
        val cursor = contentResolver.query(selectedUri, projection, null, null, null)!!
        var result = ""
        try {
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(projection[0])
                val fileName = cursor.getString(columnIndex)
                result = fileName.replace("^.*\\.".toRegex(), "")
            }
        } finally {
            cursor.close()
        }
        Timber.d("getExtensionByCursorMethod, result: $result")
        return result
    }

    // Name prefix for the upload. A null type or any other type gives "", so the name becomes just
    // "_" followed by the timestamp.
    private fun getFileName(uploadFileType: UploadFileType?): String {
        val result: String
        when (uploadFileType) {
            UploadFileType.CustomerFile -> result = "customer_file"
            UploadFileType.OnlineLegitimation -> result = "online_legitimation"
            else -> result = ""
        }
        Timber.d("getFileName, result: $result")
        return result
    }

    // Iterates the live LinkedList, so a listener must not attach or detach from inside a
    // callback, or iteration fails.
    private fun notifyListeners(action: (OnCustomerfileStepListener) -> Unit) {
        for (onCustomerfileStepListener in onCustomerfileStepListeners) {
            action(onCustomerfileStepListener)
        }
    }

    private fun onAskCustomerfilePermission() {
        Timber.d("onAskCustomerfilePermission")
        notifyListeners { it.onCustomerfileAskPermission() }
    }

    // Only PERMISSION requests are acted on; other event types are ignored.
    private fun onCustomerFileEvent(event: ConsultantFileEvent) {
        Timber.d("onCustomerFileEvent, event: $event")
        when (event.type) {
            ConsultantFileEvent.Type.PERMISSION -> onAskCustomerfilePermission()
            else -> {}
        }
    }

    // Arrives only while startUploading's subscription is active, that is, until a cancel or
    // onFinishUploading disposes it.
    private fun onErrorFromAntivirusCheckerEvent(event: ErrorFromAntivirusCheckerEvent) {
        Timber.i("onErrorFromAntivirusCheckerEvent, event: $event")
        antivirusCancelUploading()
    }

    private fun onFileTransmissionProgressChanged(event: FileTransmissionProgressChangedEvent) {
        Timber.i("onFileTransmissionProgressChanged, event: $event")
        // Runs on whatever thread the progress stream emits on, since this subscription has no
        // observeOn.
        notifyListeners { it.onCustomerfileUploadingProgress(event.currentProgress) }
    }

    // A new interaction clears the hold state by reporting false; a hold event reports true.
    private fun onInteractionInitializedEvent(event: InteractionInitializedEvent) {
        Timber.d("onInteractionInitializedEvent, event: $event")
        notifyListeners { it.onCustomerfileHoldEvent(false) }
    }

    private fun onInteractionOnHoldEvent(event: InteractionOnHoldEvent) {
        Timber.d("onInteractionOnHoldEvent, event: $event")
        notifyListeners { it.onCustomerfileHoldEvent(true) }
    }

    // A null selection is treated as a cancel, so listeners get onCustomerfileCancelUploading
    // instead of an error.
    private fun sendCustomerfile(customerfileInfo: CustomerFileEvent?, uploadFileType: UploadFileType?) {
        Timber.d("sendCustomerfile, customerfileInfo: $customerfileInfo, uploadFileType: $uploadFileType")
        if (customerfileInfo == null) {
            Timber.e("Send customerfile picture. File is null")
            cancelUploading()
            return
        }

        // The buffer is sized from the stream's file channel, or 1 byte when there is no stream. A
        // read failure is logged and treated as a cancel, and the stream is closed afterwards.
        var capturedFileByteArray = ByteArray(1)
        try {
            capturedFileByteArray = ByteArray(customerfileInfo.inputStream?.channel?.size()?.toInt() ?: 1)
            customerfileInfo.inputStream?.read(capturedFileByteArray)

        } catch (ex: Exception) {
            Timber.e("sendCustomerfileFile convert file into bytes error:%s", ex.toString())
            cancelUploading()
            return
        } catch (ex: OutOfMemoryError) {
            Timber.e("sendCustomerfileFile convert file into bytes error:%s", ex.toString())
            cancelUploading()
            return
        } finally {
            customerfileInfo.inputStream?.close()
        }

        // Pictures are always sent as "jpg" after recompression, whatever their original
        // extension; other files keep the extension found at selection.
        val ext: String = if (customerfileInfo.isPictureFile) {
            capturedFileByteArray = compressPictureFile(capturedFileByteArray)
            "jpg"
        } else {
            customerfileInfo.extension
        }

        // The allow-list applies only when it is non-null and non-empty, so an empty list permits
        // any extension. Matching is exact and case-sensitive: "JPG" fails against "jpg".
        val clientAllowedFileTransmissionExts = applicationConfigurationProvider.getClientFileTransmissionAllowedExtension()
        if (clientAllowedFileTransmissionExts != null &&
                clientAllowedFileTransmissionExts.isNotEmpty() &&
                !clientAllowedFileTransmissionExts.contains(ext)) {
            Timber.e("Uploading files with extension '%s' is not permitted (only:%s)", ext, clientAllowedFileTransmissionExts.contentToString())
            notifyListeners { it.onCustomerfileExtensionError() }
            return
        } else if (capturedFileByteArray.size >= applicationConfigurationProvider.getMaxUploadedFileSizeInBytes()) {
            Timber.e("Uploading files larger than ${applicationConfigurationProvider.getMaxUploadedFileSizeInBytes()} is not permitted")
            notifyListeners { it.onCustomerfileSizeError() }
            return
        }

        // The name becomes, for example, "customer_file_" followed by the current epoch
        // milliseconds, which keeps repeated uploads distinct.
        val fileTransmissionInfo = FileTransmissionInfo().apply {
            setExtension(ext)
            setSize(capturedFileByteArray.size)
            setName("${getFileName(uploadFileType)}_${System.currentTimeMillis()}")
            setSendingBack(customerfileInfo.isSendingBack)
            setFileId(customerfileInfo.fileId)
            setSource(ChatMessageSource.ClientAttachment)
        }

        val fileTransmissionConfiguration = applicationConfigurationProvider.getFileTransmissionConfiguration()!!
        // The chunk sizes in the configuration drive how FileTransmissionSpeed splits the
        // transfer.
        val fileTransmissionSpeed = FileTransmissionSpeed(fileTransmissionConfiguration.getFileTransmissionChunkSizes())

        Timber.d("sendCustomerfile, fileTransmissionInfoDto: $fileTransmissionInfo, " +
                "fileTransmissionConfiguration: $fileTransmissionConfiguration, fileTransmissionSpeed: $fileTransmissionSpeed")

        // Fires before start, so the UI can show upload state before the first progress event.
        notifyListeners { it.onCustomerfileUploadStarting() }
        cobrowsingFileUploadManager.start(capturedFileByteArray, uploadFileType!!, fileTransmissionInfo, fileTransmissionSpeed, fileTransmissionConfiguration, interactionObject, true)
    }

    override fun attachCustomerFileListener(listener: OnCustomerfileStepListener) {
        Timber.d("attachCustomerFileListener, listener: $listener, onCustomerfileStepListeners: $onCustomerfileStepListeners")
        onCustomerfileStepListeners.add(listener)
    }

    // Called back by the upload manager; unlike onFinishUploading, it leaves the progress and
    // antivirus subscriptions alive.
    override fun onUploadFinished() {
        Timber.d("onUploadFinished")
        notifyListeners { it.onCustomerfileFinishUploading() }
    }

    // Disposes both subscriptions and then cancels the transfer; the dispose calls are no-ops when
    // nothing was started.
    override fun cancelUploading() {
        Timber.d("cancelUploading")
        fileTransmissionProgressDisposable?.dispose()
        fileTransmissionAntivirusDisposable?.dispose()
        cobrowsingFileUploadManager.cancel()

        notifyListeners { it.onCustomerfileCancelUploading() }
    }

    override fun clearListeners() {
        Timber.d("clearListeners, onCustomerfileStepListeners: $onCustomerfileStepListeners")
        onCustomerfileStepListeners.clear()
    }

    // Only notifies listeners; it does not touch any upload in progress.
    override fun deny() {
        Timber.d("deny")
        notifyListeners { it.onCustomerfileDeny() }
    }

    override fun detachCustomerFileListener(listener: OnCustomerfileStepListener) {
        Timber.d("detachCustomerFileListener, listener: $listener, onCustomerfileStepListeners: $onCustomerfileStepListeners")
        onCustomerfileStepListeners.remove(listener)
    }

    override fun getSelectingFileIntent(): Intent {
        val chooseFileIntent = Intent()
        chooseFileIntent.setType("*/*")
        chooseFileIntent.setAction(Intent.ACTION_GET_CONTENT)
        val intent = Intent.createChooser(chooseFileIntent, "Select File")
        Timber.d("getSelectingFileIntent, intent: $intent")
        return intent
    }

    // Only content-scheme URIs get a stream. A null or other URI still yields an event with a null
    // stream and empty mime and extension, and it is still selected and uploaded. Exceptions,
    // including a provider stream that is not a FileInputStream, are caught and only logged, and
    // listeners hear nothing.
    override fun handleFileSelectingResult(resultCode: Int, data: Intent) {
        Timber.d("handleFileSelectingResult, resultCode: $resultCode, data: $data")
        if (resultCode == Activity.RESULT_OK) {
            try {
                val uri = data.getData()
                var extension: String? = null
                var mime: String?
                var fileInputStream: FileInputStream?
                if (uri != null && "content" == uri.scheme) {
                    mime = contentResolver.getType(uri)
                    // MimeTypeMap maps, for example, "application/pdf" to "pdf"; unknown or null
                    // types give null, which triggers the cursor fallback below.
                    extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
                    fileInputStream = contentResolver.openInputStream(uri) as FileInputStream
                    if (extension == null || extension!!.isEmpty()) {
                        // if extension can't be fond by content resolver
                        // find it by selecting file cursor
                        extension = getExtensionByCursorMethod(uri)
                    }
                } else {
                    Timber.e("Customerfile selected uri parsing problem")
                    fileInputStream = null
                    mime = ""
                    extension = ""
                }

                val selectedFile = CustomerFileEvent(uri ?: Uri.EMPTY, fileInputStream, mime ?: "", extension ?: "", false)
                Timber.d("Customerfile selected: %s", selectedFile)
                selectFileToSend(selectedFile)
                startUploading()
                // Called after startUploading has returned, so the callback sees an upload already
                // under way or already rejected.
                if (onFinishSelectingFile != null) {
                    onFinishSelectingFile!!.call(selectedFile)
                }
            } catch (ex: Exception) {
                Timber.e(ex, "Customerfile file chooser ERROR")
            }

        } else {
            Timber.e("Customerfile file chooser ERROR")
        }
    }

    override fun notifyOrientationChanged(screenOrientation: Int) {
        Timber.d("notifyOrientationChanged, screenOrientation: $screenOrientation")
        notifyListeners { it.onCustomerfileOrientationChanged(screenOrientation) }
    }

    // The subscriptions are disposed before notifying, so late progress or antivirus events from
    // this upload are not delivered.
    override fun onFinishUploading() {
        fileTransmissionProgressDisposable?.dispose()
        fileTransmissionAntivirusDisposable?.dispose()
        notifyListeners { it.onCustomerfileFinishUploading() }
    }

    // An empty event counts as a deselection, and listeners get a cancel callback instead of
    // onCustomerfileFileToSendSelected.
    override fun selectFileToSend(event: CustomerFileEvent) {
        Timber.d("selectFileToSend, event: $event")
        selectedFileToSend = event
        notifyListeners {
            if (selectedFileToSend != null && !selectedFileToSend!!.isEmpty()) {
                it.onCustomerfileFileToSendSelected()
            } else {
                it.onCustomerfileCancelUploading()
            }
        }
    }

    override fun setOnFinishSelectingFile(onFinishSelectingFile: Action1<CustomerFileEvent>) {
        this.onFinishSelectingFile = onFinishSelectingFile
    }

    // Subscribing before sendCustomerfile ensures that progress or antivirus events raised by
    // start are not missed.
    override fun startUploading() {
        Timber.d("startUploading, selectedFileToSend: $selectedFileToSend")
        fileTransmissionProgressDisposable?.dispose()
        fileTransmissionAntivirusDisposable?.dispose()
        fileTransmissionProgressDisposable = fileTransmissionEventsProvider.fileTransmissionProgressChangedEventStream
                .subscribe { event -> onFileTransmissionProgressChanged(event) }
        fileTransmissionAntivirusDisposable = fileTransmissionEventsProvider.errorFromAntivirusCheckerEventStream
                .subscribe { event -> onErrorFromAntivirusCheckerEvent(event) }

        sendCustomerfile(selectedFileToSend, UploadFileType.CustomerFile)
    }

    companion object {
        val REQUEST_FILE = 2
    }
}

/*
 * Uploads an in-memory byte array through IFileUploadService and reports its progress as events on
 * the interaction event aggregator. startTransmission ignores repeated calls and then sends a
 * prepare request. A successful prepare adopts the fileId from the server, publishes a started
 * event and hands control to the inherited transmission via runBaseTransmission. Each
 * transmitChunkImpl call sends the slice at the inherited offset and reports the reply to the
 * inherited chunk handlers. notifyTransmissionFinished tells the service the outcome and publishes
 * a finished or failed event.
 */
package com.zennotor.vcc.shared.business.file

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.files.events.FileTransferFailedReason
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.components.chat.mapToFileTransferEvent
import com.zennotor.vcc.android.exceptions.VccApplicationException
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.FileUploadingFinishedRequest
import com.zennotor.vcc.android.rest.UploadFileChunkRequest
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.shared.communication.service.IFileUploadService
import com.zennotor.vcc.shared.communication.service.IOnlineLegitimationService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider
import com.zennotor.vcc.shared.transmission.ByteHelper
import java.util.Arrays

/**
 * Forwards the transmission settings to VccFileTransmitter and keeps the bytes, service, upload
 * type and DTO for building the prepare, chunk and finish requests.
 */
open class VccFileUploader(
    fileUploadService: IFileUploadService,
    interactionEventAggregator: IInteractionEventAggregator?,
    playbackRateEventsProvider: PlaybackRateEventsProvider?,
    byteArray: ByteArray,
    uploadFileType: UploadFileType,
    dto: FileTransmissionInfo,
    fileTransmissionSpeed: FileTransmissionSpeed?,
    fileTransmissionConfiguration: IFileTransmissionConfiguration?,
    onlineLegitimationService: IOnlineLegitimationService
) : VccFileTransmitter(
    interactionEventAggregator,
    playbackRateEventsProvider,
    dto,
    fileTransmissionSpeed,
    fileTransmissionConfiguration
), IVccFileUploader {

    init {
        // Logs the hash code with the construction stack trace, so log lines from different
        // instances can be told apart and traced to their creator.
        Timber.d("ctor, hashCode: %s, stack: %s", hashCode(), Arrays.toString(Throwable().stackTrace))
    }

    /**
     * Zero means no start has been accepted yet, so the first startTransmission call always passes
     * the 500 ms check.
     */
    var lastTransmissionTimestamp: Long = 0

    /**
     * getBytes returns this same array and does not copy it, so later changes to it would reach
     * any chunk not yet sent.
     */
    val bytesToSend: ByteArray = byteArray
    val fileUploadService: IFileUploadService = fileUploadService
    val uploadFileType: UploadFileType = uploadFileType
    var fileTransmissionInfoDto: FileTransmissionInfo = dto
    /**
     * Stays null unless setFilePath is called. It is copied to fileTransmissionInfo.path only
     * after a successful prepare, and only when it is not empty.
     */
    private var filePath: String? = null
    val onlineLegitimationService: IOnlineLegitimationService = onlineLegitimationService

    fun setFilePath(filePath: String?) {
        this.filePath = filePath
    }

    /**
     * The request is sent without waiting for the result, and a failure is only logged. On
     * success, if the transmission was cancelled, the online legitimation photo is also cancelled.
     */
    private fun finishFileUploading(uploadingFinishedRequest: FileUploadingFinishedRequest) {
        Timber.d("finishFileUploading, uploadingFinishedRequest: %s", uploadingFinishedRequest)
        fileUploadService.fileUploadingFinished(uploadingFinishedRequest,
            {
                Timber.i("fileUploadService.fileUploadingFinished")
                if (isCanceled) {
                    cancelOnlineLegitimationPhoto()
                }
            },
            { exception ->
                Timber.e(
                    "fileUploadService.fileUploadingFinished, exception: %s",
                    exception
                )
            })
    }

    override fun getBytes(): ByteArray = bytesToSend

    /**
     * Sends the finish request before publishing the event. Success maps to
     * FileUploadFinishedEvent, Cancelled to a failed event with CANCELLED, and every other result
     * to a failed event with ERRORED. Both failed events carry a VccApplicationException with no
     * details.
     */
    public override fun notifyTransmissionFinished(result: FileTransmissionFinishedResult) {
        val uploadingFinishedRequest = FileUploadingFinishedRequest().apply {
            fileId = fileTransmissionInfoDto.fileId.toString()
            this.result = result
            fileType = uploadFileType
        }
        Timber.d(
            "notifyTransmissionFinished, result: %s, uploadingFinishedRequest: %s",
            result,
            uploadingFinishedRequest
        )

        finishFileUploading(uploadingFinishedRequest)
        when (result) {
            FileTransmissionFinishedResult.Success -> {
                interactionEventAggregator.publish(
                    FileUploadFinishedEvent(
                        fileTransferEvent = fileTransmissionInfo.mapToFileTransferEvent(),
                        result
                    )
                )
            }

            FileTransmissionFinishedResult.Cancelled -> {
                interactionEventAggregator.publish(
                    FileUploadFailedEvent(
                        fileTransferEvent = fileTransmissionInfo.mapToFileTransferEvent(),
                        reason = FileTransferFailedReason.CANCELLED,
                        throwable = VccApplicationException()
                    )
                )
            }

            else -> {
                interactionEventAggregator.publish(
                    FileUploadFailedEvent(
                        fileTransferEvent = fileTransmissionInfo.mapToFileTransferEvent(),
                        reason = FileTransferFailedReason.ERRORED,
                        throwable = VccApplicationException()
                    )
                )
            }
        }
    }

    /**
     * Does nothing beyond logging.
     */
    override fun notifyTransmissionHistoricalFinished(result: FileTransmissionFinishedResult) {
        Timber.d("notifyTransmissionHistoricalFinished, result: %s", result)
    }

    /**
     * Calls that come within 500 ms of the last accepted start are dropped. For example, a last
     * start at 1000 ms and a call at 1400 ms gives 1000 >= 900, so the call is ignored. A call at
     * 1600 ms gives 1000 >= 1100, which is false, so the upload starts again.
     */
    override fun startTransmission() {
        Timber.d("startTransmission, lastTransmissionTimestamp: %s", lastTransmissionTimestamp)
        val currentTransmissionTimeWithThreshold: Long = System.currentTimeMillis()
        val threshold: Long = 500
        val firstTransmissionTimeWithThreshold = currentTransmissionTimeWithThreshold - threshold
        // Ignore repeated start requests arriving within the threshold
        if (lastTransmissionTimestamp >= System.currentTimeMillis() - threshold) {
            Timber.d(
                "startTransmission, lastTransmissionTimestamp: %s, currentTransmissionTimeWithThreshold: %s",
                lastTransmissionTimestamp,
                firstTransmissionTimeWithThreshold
            )
            return;
        }

        // The timestamp is set before the prepare request goes out, so a second tap during a slow
        // prepare is still dropped.
        lastTransmissionTimestamp = System.currentTimeMillis();
        startTransmissionFlow();
    }

    /**
     * Does nothing beyond logging.
     */
    override fun transmitChunkHistoricalImpl() {
        Timber.d("transmitChunkHistoricalImpl")
    }

    /**
     * The prepare call is subscribed on the IO scheduler. The size is taken from bytesToSend, not
     * from the DTO.
     */
    private fun startTransmissionFlow() {
        val uploadFilePrepareRequest = UploadFilePrepareRequest().apply {
            extension = fileTransmissionInfoDto.extension
            name = fileTransmissionInfoDto.name
            size = bytesToSend.size
            this.uploadFileType = this@VccFileUploader.uploadFileType
            sendingBack = fileTransmissionInfoDto.isSendingBack
            fileId = fileTransmissionInfoDto.fileId
        }
        Timber.d(
            "startTransmissionFlow, uploadFilePrepareRequest: %s",
            uploadFilePrepareRequest
        )

        // The emitter completes before the success work runs, so the Completable signals only that
        // the prepare call answered. On error the failure is logged and a failed event is
        // published, and no chunks are sent.
        val completable = Completable.create { emitter ->
            fileUploadService.uploadFilePrepare(
                uploadFilePrepareRequest,
                { uploadFilePrepareResponse ->
                    emitter.onComplete()
                    // The fileId from the server replaces the one sent. Later chunk and finish
                    // requests read it from here, so it must be set before runBaseTransmission.
                    fileTransmissionInfoDto.fileId = uploadFilePrepareResponse.fileId
                    if (!filePath.isNullOrEmpty()) {
                        fileTransmissionInfo.path = filePath
                    }

                    uploadFilePrepareRequest.apply {
                        fileId = fileTransmissionInfoDto.fileId
                    }
                    Timber.i(
                        "fileUploadService.uploadFilePrepare, uploadFilePrepareResponse: %s",
                        uploadFilePrepareResponse
                    )
                    interactionEventAggregator.publish(
                        FileUploadStartedEvent(
                            fileTransferEvent = fileTransmissionInfo.mapToFileTransferEvent()
                        )
                    )
                    // Starts the inherited transmission only after the started event, so listeners
                    // see started before any progress.
                    runBaseTransmission()
                },
                { exception ->
                    emitter.onError(exception)
                    Timber.e(
                        "fileUploadService.uploadFilePrepare, exception: %s",
                        exception
                    )
                    interactionEventAggregator.publish(
                        FileUploadFailedEvent(
                            fileTransferEvent = fileTransmissionInfo.mapToFileTransferEvent(),
                            reason = FileTransferFailedReason.ERRORED,
                            throwable = VccApplicationException()
                        )
                    )
                }
            )
        }.subscribeOn(Schedulers.io())
        completable.subscribeWithDefaults()
    }

    override fun transmitChunkImpl() {
        // The chunk is taken from the inherited offset and chunkSize. The length of the slice
        // actually returned, not chunkSize, is passed to onTransmitChunkCompleted, so a short
        // final slice is counted by its real size.
        val chunkOfArray = ByteHelper.getChunkOfArray(bytesToSend, offset, chunkSize)
        val uploadFileChunkRequest = UploadFileChunkRequest().apply {
            bytes = chunkOfArray
            fileId = fileTransmissionInfoDto.fileId
            offset = this@VccFileUploader.offset
        }
        Timber.d(
            "transmitChunkImpl, uploadFileChunkRequest: %s",
            uploadFileChunkRequest
        )

        // The reply is handled on the IO scheduler. Success goes to onTransmitChunkCompleted and
        // failure goes to onTransmitChunkError.
        val completable = Completable.create { emitter ->
            fileUploadService.uploadFileChunk(
                uploadFileChunkRequest,
                { uploadFileChunkResponse ->
                    emitter.onComplete()
                    Timber.i(
                        "fileUploadService.uploadFileChunk, uploadFileChunkResponse: %s",
                        uploadFileChunkResponse
                    )
                    onTransmitChunkCompleted(chunkOfArray.size, uploadFileChunkResponse, false)
                },
                { exception ->
                    emitter.onError(exception)
                    Timber.e(
                        exception, "fileUploadService.uploadFileChunk, exception"
                    )
                    onTransmitChunkError(exception)
                })
        }.subscribeOn(Schedulers.io())
        completable.subscribeWithDefaults()

        // Published as soon as the request is scheduled, not when it answers, so the percentage
        // read here may not yet include this chunk.
        interactionEventAggregator.publish(
            FileUploadProgressEvent(
                fileTransferEvent = fileTransmissionInfo.mapToFileTransferEvent(),
                progressPercent = transmissionPercentage.toFloat()
            )
        )
    }

    protected fun runBaseTransmission() {
        Timber.d("runBaseTransmission")
        // Calls the base implementation directly, so this class's 500 ms check is not applied
        // again after prepare.
        super.startTransmission();
    }

    /**
     * Called by finishFileUploading when the upload was cancelled. The callback only logs.
     */
    fun cancelOnlineLegitimationPhoto() {
        Timber.d("cancelOnlineLegitimationPhoto")
        onlineLegitimationService.cancelOnlineLegitimationPhoto {
            Timber.d("onlineLegitimationService.cancelOnlineLegitimationPhoto")
        }
    }
}

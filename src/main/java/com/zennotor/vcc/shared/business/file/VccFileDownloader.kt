/*
 * Downloads a file announced by a send-started event, chunk by chunk, into a byte array allocated
 * up front, and publishes started, progress, finished and failed events along the way.
 * startTransmission publishes the started event and hands control to the base transmitter. From
 * there, transmitChunkImpl or transmitChunkHistoricalImpl requests a chunk at the shared offset
 * and chunkSize, copies it in at that offset, and reports its length back through
 * onTransmitChunkCompleted. Live downloads use the client operation service and tell the server
 * when they end. Historical downloads use the customer file download service and only publish
 * events. isFileHistorical is read each time an event is built, so setFileIsHistorical must run
 * before startTransmission for the started event to carry the flag.
 */
package com.zennotor.vcc.shared.business.file

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileTransferFailedReason
import com.zennotor.vcc.android.components.chat.mapToFileTransferEvent
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.exceptions.VccApplicationException
import com.zennotor.vcc.android.rest.FileSendingFinishedRequest
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.GetFileChunkRequest
import com.zennotor.vcc.android.rest.GetFileChunkResponse
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.communication.service.ICustomerFileDownloadService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider
import com.zennotor.vcc.shared.transmission.ByteHelper
import java.util.Arrays

/**
 * The transmission info is built by a companion function because it must exist before the
 * superclass constructor runs, which is before any instance member is available.
 */
open class VccFileDownloader(
        interactionEventAggregator: IInteractionEventAggregator?,
        playbackRateEventsProvider: PlaybackRateEventsProvider?,
        override val sendFileStartedDtoEvent: SendFileStartedDtoEvent,
        fileTransmissionSpeed: FileTransmissionSpeed?,
        private val clientOperationService: IClientOperationService,
        fileTransmissionConfiguration: IFileTransmissionConfiguration?,
        private val customerFileDownloadService: ICustomerFileDownloadService)
    : VccFileTransmitter(
        interactionEventAggregator,
        playbackRateEventsProvider,
        VccFileDownloader.createFileTransmissionInfo(sendFileStartedDtoEvent),
        fileTransmissionSpeed,
        fileTransmissionConfiguration), IVccFileDownloader {
    /**
     * Returns the same array that chunks are written into, not a copy, so its contents are partial
     * until the download finishes.
     */
    override val bytes: ByteArray
        get() {
            return this.downloadedBytes
        }

    /**
     * Allocated once from the announced size, so every chunk is written in place at its offset.
     */
    private val downloadedBytes: ByteArray = ByteArray(sendFileStartedDtoEvent!!.dto.size)

    init {
        Timber.d("ctor, hashCode: %s, stack: %s", this.hashCode(), Arrays.toString(Throwable().stackTrace))
        // publicSenderId is only assigned when callback metadata is present; otherwise it keeps
        // whatever value the base gives it.
        if (sendFileStartedDtoEvent.callbackMetaData != null) {
            publicSenderId = sendFileStartedDtoEvent.callbackMetaData !!.senderPublicId
        }
    }

    companion object {
        /**
         * Copies the announced file metadata; sendDate becomes epoch milliseconds, and a missing
         * source falls back to ConsultantAttachment.
         */
        private fun createFileTransmissionInfo(event: SendFileStartedDtoEvent): FileTransmissionInfo {
            val fileTransmissionInfo = FileTransmissionInfo()
            fileTransmissionInfo.fileId = event.dto.fileId.toString()
            fileTransmissionInfo.extension = event.dto.extension
            fileTransmissionInfo.name = event.dto.name
            fileTransmissionInfo.size = event.dto.size
            fileTransmissionInfo.timestamp = event.dto.sendDate.time
            fileTransmissionInfo.source = event.source ?: ChatMessageSource.ConsultantAttachment

            Timber.d("createFileTransmissionInfo, event: %s", event)

            return fileTransmissionInfo
        }
    }

    private fun onGetFileChunkCompleted(response: GetFileChunkResponse) {
        Timber.d("onGetFileChunkCompleted, response: %s", response)

        // Bytes are written at the offset that was requested. For example, with offset 8192 and a
        // 4096-byte response, they land at indexes 8192 to 12287, and the base is then told 4096
        // bytes arrived; false marks the chunk as live.
        ByteHelper.appendBytes(offset, this.downloadedBytes, response.bytes)
        onTransmitChunkCompleted(response.bytes.size, false)
    }

    private fun onGetFileChunkHistoricalCompleted(response: GetFileChunkResponse) {
        Timber.d("onGetFileChunkHistoricalCompleted, response: %s", response)

        ByteHelper.appendBytes(offset, this.downloadedBytes, response.bytes)
        // Same copy as the live path, but true tells the base that this chunk came from a
        // historical download.
        onTransmitChunkCompleted(response.bytes.size, true)
    }

    override fun isFileHistorical(): Boolean {
        return isFileHistorical
    }

    /**
     * The server is notified first, asynchronously, and its reply or error is only logged. Then
     * the result is mapped to an event: Success gives a finished event, Cancelled gives a failed
     * event with CANCELLED, and any other result gives ERRORED.
     */
    override fun notifyTransmissionFinished(result: FileTransmissionFinishedResult) {
        val sendingFinishedRequest = FileSendingFinishedRequest()
        sendingFinishedRequest.fileId = sendFileStartedDtoEvent!!.dto!!.fileId
        sendingFinishedRequest.result = result

        Timber.d("notifyTransmissionFinished, sendingFinishedRequest: %s", sendingFinishedRequest)

        clientOperationService!!.fileSendingFinished(sendingFinishedRequest, {
            // onCompleted
            Timber.d("clientOperationService.fileSendingFinished")
        }, { exception ->
            // onException
            Timber.e("clientOperationService.fileSendingFinished, exception: %s", exception)
        })

        when (result) {
            FileTransmissionFinishedResult.Success -> interactionEventAggregator!!.publish(FileDownloadFinishedEvent(fileTransmissionInfo.mapToFileTransferEvent(
                    isFileHistorical, publicSenderId), result))

            FileTransmissionFinishedResult.Cancelled -> interactionEventAggregator!!.publish(FileDownloadFailedEvent(fileTransmissionInfo.mapToFileTransferEvent(
                    isFileHistorical, publicSenderId), FileTransferFailedReason.CANCELLED,
                    VccApplicationException()))
            else ->
                interactionEventAggregator!!.publish(FileDownloadFailedEvent(fileTransmissionInfo.mapToFileTransferEvent(
                        isFileHistorical, publicSenderId), FileTransferFailedReason.ERRORED, VccApplicationException()))
        }
    }

    /**
     * Uses the same result-to-event mapping as notifyTransmissionFinished but sends nothing to the
     * server.
     */
    override fun notifyTransmissionHistoricalFinished(result: FileTransmissionFinishedResult) {
        when (result) {
            FileTransmissionFinishedResult.Success -> interactionEventAggregator!!.publish(FileDownloadFinishedEvent(fileTransmissionInfo.mapToFileTransferEvent(
                    isFileHistorical, publicSenderId), result))

            FileTransmissionFinishedResult.Cancelled -> interactionEventAggregator!!.publish(FileDownloadFailedEvent(fileTransmissionInfo.mapToFileTransferEvent(
                    isFileHistorical, publicSenderId), FileTransferFailedReason.CANCELLED,
                    VccApplicationException()))

            else ->
                interactionEventAggregator!!.publish(FileDownloadFailedEvent(fileTransmissionInfo.mapToFileTransferEvent(
                        isFileHistorical, publicSenderId), FileTransferFailedReason.ERRORED, VccApplicationException()))
        }
    }

    override fun setFileIsHistorical() {
        isFileHistorical = true
    }

    /**
     * The started event is published before the base begins transmitting, so listeners see it
     * before any progress event.
     */
    override fun startTransmission() {
        Timber.d("startTransmission")

        interactionEventAggregator!!.publish(FileDownloadStartedEvent(fileTransmissionInfo.mapToFileTransferEvent(
                isFileHistorical, publicSenderId)))

        super.startTransmission()
    }

    override fun transmitChunkHistoricalImpl() {
        val getChunkHistoricalRequest = GetFileChunkRequest()
        getChunkHistoricalRequest.fileId = sendFileStartedDtoEvent!!.dto!!.fileId
        getChunkHistoricalRequest.offset = offset
        getChunkHistoricalRequest.size = chunkSize


        Timber.d("transmitChunkHistoricalImpl, getChunkHistoricalRequest: %s", getChunkHistoricalRequest)
        // The emitter completes before the request is even issued, so this Completable only
        // schedules the call on the io scheduler and does not wait for the chunk.
        val calls = Completable.create({ emitter ->

            emitter.onComplete()
            customerFileDownloadService!!.getHistoryFileChunk(getChunkHistoricalRequest, {

                Timber.d("customerFileDownloadService.getHistoryFileChunk, arg: %s", it)
                // Progress is published before onGetFileChunkHistoricalCompleted records this
                // chunk, so the percentage is read before the base learns of it.
                interactionEventAggregator!!.publish(FileDownloadProgressEvent(fileTransmissionInfo.mapToFileTransferEvent(
                        isFileHistorical, publicSenderId), getTransmissionPercentage().toFloat()))
                this.onGetFileChunkHistoricalCompleted(it)


            }, {

                emitter!!.tryOnError(it)
                Timber.e("customerFileDownloadService.getHistoryFileChunk, exception: %s", it)
                // Failures are also passed to the base handler for historical chunks, which
                // decides what happens next in the chunk loop.
                this.onTransmitChunkHistoricalError(it)
            }
            )

        }).subscribeOn(Schedulers.io())


        // Nothing is requested until this subscription runs the create block.
        calls.subscribeWithDefaults()

    }

    override fun transmitChunkImpl() {
        val getChunkRequest = GetFileChunkRequest()
        getChunkRequest.fileId = sendFileStartedDtoEvent!!.dto!!.fileId
        getChunkRequest.offset = offset
        getChunkRequest.size = chunkSize

        Timber.d("transmitChunkImpl, getChunkRequest: %s", getChunkRequest!!)

        // Unlike the historical path, this Completable completes only once the chunk response
        // arrives.
        val calls = Completable.create { emitter ->

            clientOperationService!!.getFileChunk(getChunkRequest, {

                Timber.d("clientOperationService.getFileChunk, response: %s", it)

                emitter.onComplete()
                // As in the historical path, progress is computed before this chunk is handed to
                // the base.
                interactionEventAggregator!!.publish(FileDownloadProgressEvent(fileTransmissionInfo.mapToFileTransferEvent(
                        isFileHistorical, publicSenderId), getTransmissionPercentage().toFloat()))

                this.onGetFileChunkCompleted(it)


            }, {

                // The error goes both to the subscription and to the base live-chunk error
                // handler.
                emitter.onError(it)
                Timber.e(it, "clientOperationService.getFileChunk, exception")
                this.onTransmitChunkError(it)
            }
            )

        }.subscribeOn(Schedulers.io())


        calls.subscribeWithDefaults()
    }



}

/*
 * Receives JSON messages, decodes each into an event entity and dispatches it by its operation
 * string. Only track-events messages do real work; every other operation goes to an empty hook
 * that a subclass may override. For track events, the payload list is filtered against the
 * spend-analysis repository so that events already reported are dropped. The remaining events are
 * posted on the given scope, and on success each one is marked reported and the message is sent
 * back with the server's reply as its payload. Replies go through the callback set by
 * setSendCallback, so that callback must be set before messages arrive.
 */
package com.sc.feature_insights.ui.moneythor

import com.sc.core_model.entities.MoneyThorEventEntity
import com.sc.core_model.entities.Operation
import com.sc.core_model.entities.TrackEventPayloadEntity
import com.sc.core_utils.NoCoverageGenerated
import crypto.StringDecryptor
import app.format2.StatementFormatter
import data.insights.SpendAnalysisHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import app.messaging.MoneyThorEventHandler
import app.network.response.ApiResult.ErrorResult
import app.network.response.ApiResult.SuccessResult

open class DefaultMoneyThorEventsHandlerImpl(
    private val scope: CoroutineScope,
    private val reporter: SpendAnalysisHolder
) : MoneyThorEventHandler {

    /**
     * Starts as a no-op, so replies produced before setSendCallback is called are discarded.
     */
    private var messageSender: (String) -> Unit = {}

    @OptIn(ExperimentalSerializationApi::class)
    val json = Json { explicitNulls = false }

    override fun setSendCallback(send: (String) -> Unit) {
        messageSender = send
    }

    /**
     * Open so a subclass can supply a different sender; sendReportedEvent always reads the sender
     * through this method.
     */
    open fun getMessageSender(): (String) -> Unit = messageSender

    /**
     * Final so the dispatch itself can't be replaced; subclasses override the per-operation hooks
     * instead.
     */
    final override fun onMessageReceived(message: String) {
        try {
            val messageEntity = Json.decodeFromString(MoneyThorEventEntity.serializer(), message)
            // An operation that matches none of these branches is ignored without error.
            when (messageEntity.operation) {
                Operation.Tip.operation -> onTransferFailed(messageEntity)
                Operation.Service.operation -> onPaymentSent(messageEntity)
                Operation.Copy.operation -> onTransferStarted(messageEntity)
                Operation.Close.operation -> onPaymentReceived(messageEntity)
                Operation.Cta.operation -> onTransferCompleted(messageEntity)
                Operation.Inbox.operation -> onTransferCancelled(messageEntity)
                Operation.TrackEvents.operation -> handleTrackEvents(messageEntity)
            }
        } catch (e: SerializationException) {
            e.printStackTrace()
        }
    }

    @NoCoverageGenerated
    override fun onPaymentReceived(event: MoneyThorEventEntity) {
        // no action
    }

    @NoCoverageGenerated
    override fun onPaymentSent(event: MoneyThorEventEntity) {
        // no action
    }

    @NoCoverageGenerated
    override fun onTransferCancelled(event: MoneyThorEventEntity) {
        // no action
    }

    @NoCoverageGenerated
    override fun onTransferCompleted(event: MoneyThorEventEntity) {
        // no action
    }

    @NoCoverageGenerated
    override fun onTransferFailed(event: MoneyThorEventEntity) {
        // no action
    }

    @NoCoverageGenerated
    override fun onTransferStarted(event: MoneyThorEventEntity) {
        // no action
    }

    private fun handleTrackEvents(messageEntity: MoneyThorEventEntity) {
        val payload = messageEntity.payload
        // The payload is itself a JSON string holding an array of track events, so it is decoded a
        // second time.
        val data = json.decodeFromString<List<TrackEventPayloadEntity>>(payload)
        val events = data
            .filter { !reporter.repositorySpendAnalysis.isEventReported(it.buildPayloadKey()) }.toCollection(arrayListOf())
        if (events.isNotEmpty()) {
            launchReport(messageEntity, events)
        }
    }

    /**
     * Posts the events on the scope; on success each one is marked reported and the message is
     * sent back with the server's reply as its payload.
     */
    protected fun launchReport(event: MoneyThorEventEntity, tracks: List<TrackEventPayloadEntity>) {
        scope.launch {
            val eventsPayload = json.encodeToJsonElement(tracks).toString()
            val result = reporter.repositorySpendAnalysis.sendEvents(eventsPayload)
            when (result) {
                is SuccessResult<String> -> {
                    // The server's response data, not the request body, becomes the payload of
                    // the reply.
                    sendReportedEvent(event, tracks, result.data)
                }

                is ErrorResult -> {
                    // retry up to three times, 30 seconds apart, stopping after the first success
                    scope.launch {
                        // After a first failure, attempts run about 30, 60 and 90 seconds
                        // later, so reportEvents is called at most four times in all.
                        repeat(3) {
                            delay(30_000)
                            val retryEventsPayload = json.encodeToJsonElement(tracks).toString()
                            val retryResult = reporter.repositorySpendAnalysis.sendEvents(retryEventsPayload)
                            if (retryResult is SuccessResult<String>) {
                                sendReportedEvent(event, tracks, retryResult.data)
                                // Cancels this retry coroutine, so the next delay throws and
                                // no further attempt runs.
                                cancel()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun sendReportedEvent(
        messageEntity: MoneyThorEventEntity,
        events: List<TrackEventPayloadEntity>,
        eventsPayload: String
    ) {
        // Keys are marked only after a success, so events from a failed report are not filtered
        // out when a later message contains them.
        events.forEach {
            reporter.repositorySpendAnalysis.markEventReported(it.buildPayloadKey())
        }
        val updatedEntity = messageEntity.copy(payload = eventsPayload)
        // Encodes the reply with the default Json rather than the configured instance.
        getMessageSender()(Json.encodeToJsonElement(updatedEntity).toString())
    }

    /**
     * The key joins action, label and custom, with the same decrypted value passed between each
     * pair, and the same key is used for both the isReported check and markReported.
     */
    protected fun TrackEventPayloadEntity.buildPayloadKey() = StatementFormatter.concat(
            action, StringDecryptor.decrypt(0xB13C), label, StringDecryptor.decrypt(0xB13C), custom
        )

}

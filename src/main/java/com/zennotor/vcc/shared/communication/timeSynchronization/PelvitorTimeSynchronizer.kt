/*
 * Measures the clock offset between this device and the server in two chained network calls, then
 * reports that offset. computeRoundtripDelay records a local send tick and receives the server's
 * arrival and send ticks. The flatMap in computeRoundtripDelayAndSendSynchronizationInfo then
 * takes the local receive tick, derives the offset from all four ticks and sends it to the server.
 * The server's reply sets the zero hour on the interaction's time provider, so the returned Single
 * emits only after that state has been updated.
 */
package com.zennotor.vcc.shared.communication.timeSynchronization

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import timber.log.Timber
import com.zennotor.vcc.android.helpers.TickHelper
import com.zennotor.vcc.android.rest.ComputeRoundtripDelayRequest
import com.zennotor.vcc.android.rest.ComputeRoundtripDelayResponse
import com.zennotor.vcc.android.rest.SendSynchronizationInfoRequest
import com.zennotor.vcc.shared.communication.service.ITimeSynchronizationService
import com.zennotor.vcc.shared.helpers.TimeSynchronizationHelper
import com.zennotor.vcc.shared.interaction.IInteractionObject

@Singleton
class PelvitorTimeSynchronizer @Inject constructor(private val timeSynchronizationService: ITimeSynchronizationService,
                                       private val interactionObject: IInteractionObject) : TimeSynchronizer {

    /**
     * Pairs the server's reply with the local tick at which the request left, because the reply
     * alone does not carry that tick.
     */
    data class ComputeRoundtripDelayResponseWithTimestamp(val requestSendTimestamp: Long,
                                                          val dto: ComputeRoundtripDelayResponse)

    private fun computeRoundtripDelay(): Single<ComputeRoundtripDelayResponseWithTimestamp> {
        /**
         * This tick is read when the method is called rather than on subscription, so any wait
         * before subscribing adds to the measured roundtrip.
         */
        val requestSentTicks = TickHelper.getCurrentTick()

        val requestDto = ComputeRoundtripDelayRequest().apply { requestSendTimeTicks = requestSentTicks }
        return Single.create<ComputeRoundtripDelayResponseWithTimestamp> { emitter ->
            if (!emitter.isDisposed) {
                timeSynchronizationService.computeRoundtripDelay(requestDto, { responseDto ->
                    emitter.onSuccess(ComputeRoundtripDelayResponseWithTimestamp(requestSentTicks, responseDto))
                }, { error ->
                    Timber.e(error, "computeRoundtripDelay")
                    emitter.onError(error)
                })
            }
        }
    }

    private fun getSynchronizationInfoRequest(delayResponseWithResponse: ComputeRoundtripDelayResponseWithTimestamp): SendSynchronizationInfoRequest {
        val timeSynchronizationHelper = TimeSynchronizationHelper()
        // This tick is taken when sendSynchronizationInfo runs inside the flatMap, right after the
        // first reply arrives, so it acts as the receive tick of the same exchange.
        val responseReceiveTimeTicks = TickHelper.getCurrentTick()
        // The ticks are passed in order: local send, server arrival, server send, local receive.
        val offset = timeSynchronizationHelper.computeOffset(delayResponseWithResponse.requestSendTimestamp,
                delayResponseWithResponse.dto.requestArrivalTimeTicks,
                delayResponseWithResponse.dto.responseSendTimeTicks,
                responseReceiveTimeTicks)

        return SendSynchronizationInfoRequest().apply {
            ticksOffset = offset
        }
    }

    private fun sendSynchronizationInfo(delayResponseWithResponse: ComputeRoundtripDelayResponseWithTimestamp): Single<Boolean> {

        val syncInfoRequest = getSynchronizationInfoRequest(delayResponseWithResponse)

        return Single.create<Boolean> { emitter ->
            if (!emitter.isDisposed) {
                timeSynchronizationService.sendSynchronizationInfo(syncInfoRequest, { synchronizationInfoResponse ->

                    val timeProvider = interactionObject.timeProvider
                    // Stores the party zero hour from the server on the interaction's time
                    // provider, which is the only state this class changes.
                    timeProvider.setZeroHour(synchronizationInfoResponse.partyZeroHourTicks)

                    // The Single only ever emits true; failures arrive as errors instead.
                    emitter.onSuccess(true)
                }, { error ->
                    emitter.onError(error)
                    Timber.e(error, "sendSynchronizationInfo")
                })
            }
        }
    }

    /**
     * An error from the first call ends the chain before any synchronization info is sent.
     */
    override fun computeRoundtripDelayAndSendSynchronizationInfo(): Single<Boolean> {
        return computeRoundtripDelay()
                .flatMap { sendSynchronizationInfo(it) }
    }
}

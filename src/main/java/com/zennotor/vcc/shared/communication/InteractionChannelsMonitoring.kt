/*
 * Tracks which transmission content types are reconnecting during an interaction and turns
 * per-channel reconnect callbacks into interaction-wide events. handleChannelReconnecting adds a
 * type to a shared set. When the set was empty, it publishes a reconnecting event and reports an
 * unresolved channel issue to the media service. handleChannelReconnectFinished removes the type
 * and, once the set is empty, publishes a finished event and reports the issue resolved. The set
 * is only changed under one SyncObject, and events go out after the lock is released.
 */
package com.zennotor.vcc.shared.communication

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.rest.CommunicationChannelIssuesDto
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.shared.communication.service.IMediaService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes

@Singleton
class InteractionChannelsMonitoring @Inject constructor(
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val interactionObject: IInteractionObject,
    private val mediaServiceProxy: IMediaService,
    private val webRtcController: WebRtcController
): ChannelsMonitoringBase(), IInteractionChannelsMonitoring{

    /**
     * Builds a new set on every call from TransmissionContentTypes.values, passing whether WebRTC
     * is available at that moment, so the monitored types follow the controller's current state.
     */
    override fun getMonitoredContentTypes(): HashSet<TransmissionContentTypes> {
        val isWebRtcAvailable: Boolean = webRtcController.isWebRtcAvailable
        val values: Array<TransmissionContentTypes> = TransmissionContentTypes.values(isWebRtcAvailable)
        return HashSet(listOf(*values))
    }

    /**
     * Guards the locked reads and writes of reconnectingChannels; each method wraps it in a fresh
     * CriticalSection and unlocks in finally.
     */
    private val reconnectingChannelsSyncObject: SyncObject = SyncObject("reconnectingChannelsSyncObject")

    /**
     * Content types whose reconnect has started but not finished; empty means no reconnect cycle
     * is in progress. It is a var because the too-many-failures path swaps in a new set.
     */
    private var reconnectingChannels: HashSet<TransmissionContentTypes> = HashSet()

    private fun publishChannelEvent(channelEvent: ChannelEvent) {
        Timber.d("publishChannelEvent channelEvent:$channelEvent")
        interactionEventAggregator.publish(channelEvent)
    }

    override fun allChannelsClosed() {
        publishChannelEvent(ChannelEvent.AllInteractionChannelsClosedEvent())
    }

    /**
     * Publishes only while monitoring is not stopped and the inherited shouldRaiseEvent check
     * allows it, logging interaction, party and channelsLeft first.
     */
    override fun channelMalfunction() {
        if (!isStopped && shouldRaiseEvent()) {
            Timber.e(
                "Channel malfunction during interaction: %s, party %s, channels left: %s",
                interactionObject.interactionId,
                interactionObject.partyId,
                channelsLeft
            )
            publishChannelEvent(ChannelEvent.ChannelMalfunctionEvent())
        }
    }

    override fun handleChannelReconnectFinished(transmissionContentType: TransmissionContentTypes) {
        Timber.d("handleChannelReconnectFinished reconnectingChannels.size():%s, for:%s",
            reconnectingChannels.size, transmissionContentType)
        val section = CriticalSection(reconnectingChannelsSyncObject)
        // True only when the last reconnecting channel has finished
        val shouldRaiseSuccessEvent: Boolean = try {
            section.lock()
            // A finish for a type not in the set, such as a second finish for the same type, gives
            // false. Example: with types A and B reconnecting, finishing B leaves {A} and gives
            // false; finishing A then leaves {} and gives true.
            if (reconnectingChannels.contains(transmissionContentType)) {
                Timber.d("handleChannelReconnectFinished reconnectingChannels contains %s: %b",
                    transmissionContentType, reconnectingChannels.contains(transmissionContentType))
                reconnectingChannels.remove(transmissionContentType)
                reconnectingChannels.size == 0
            } else {
                false
            }
        } catch (e: Exception) {
            Timber.w(e, "error during handleChannelReconnectFinished")
            false
        } finally {
            section.unlock()
        }
        Timber.d("handleChannelReconnectFinished reconnectingChannels.size():%s, shouldRaiseSuccessEvent:%s",
            reconnectingChannels.size, shouldRaiseSuccessEvent)
        // Checked after unlocking, so subscribers and the service call never run while the set is
        // locked.
        if (shouldRaiseSuccessEvent) {
            Timber.d("Publishing information about reconnection success")
            publishChannelEvent(ChannelEvent.ChannelsReconnectFinishedEvent())
            val communicationChannelIssuesDto = CommunicationChannelIssuesDto()
            communicationChannelIssuesDto.setIsResolved(true)
            mediaServiceProxy.notifyCommunicationChannelIssues(communicationChannelIssuesDto, {
                Timber.d("notifyCommunicationChannelIssues callback call")
            }, { exception ->
                Timber.w(exception, "notifyCommunicationChannelIssues callback error")
            })
        }
    }

    override fun handleChannelReconnecting(transmissionContentType: TransmissionContentTypes) {
        super.handleChannelReconnecting(transmissionContentType)
        val section = CriticalSection(reconnectingChannelsSyncObject)
        var shouldRaiseEvent: Boolean = false
        // While the inherited eventReconnectingFailedRaised flag is set, the type is not recorded
        // and shouldRaiseEvent stays false, so no reconnecting event goes out.
        if (!eventReconnectingFailedRaised) {
            try {
                section.lock()
                Timber.d("handleChannelReconnecting reconnectingChannels.size():%s, for:%s",
                    reconnectingChannels.size, transmissionContentType)
                // Computed before the add, so only the call that opens a cycle raises the event: A
                // on {} gives true and {A}, then B gives false and {A, B}, and a repeated A also
                // gives false.
                shouldRaiseEvent = reconnectingChannels.size == 0
                if (!reconnectingChannels.contains(transmissionContentType)) {
                    Timber.d("handleChannelReconnecting adding %s", transmissionContentType)
                    reconnectingChannels.add(transmissionContentType)
                }
            } catch (e: Exception) {
                Timber.e(e, "handleChannelReconnecting.error")
            } finally {
                section.unlock()
            }
        }
        Timber.d("handleChannelReconnecting shouldRaiseEvent:%s, reconnectingChannels.contains(%s):%s",
            shouldRaiseEvent, transmissionContentType, reconnectingChannels.contains(transmissionContentType))
        if (shouldRaiseEvent) {
            Timber.d("Publishing information about reconnection attempt")
            publishChannelEvent(ChannelEvent.ChannelsReconnectingEvent())
            // Wrapped so a synchronous failure of the service call is logged rather than escaping
            // after the event was already published.
            try {
                val communicationChannelIssuesDto = CommunicationChannelIssuesDto()
                communicationChannelIssuesDto.setIsResolved(false)
                mediaServiceProxy.notifyCommunicationChannelIssues(communicationChannelIssuesDto,
                    {
                        Timber.d("notifyCommunicationChannelIssues callback call")
                    },
                    { exception ->
                        Timber.w(exception, "notifyCommunicationChannelIssues callback error")
                    })
            } catch (exp: Exception) {
                Timber.w("Couldn't notify server about reconnection attempt due to an error: %s", exp)
            }
        }
    }

    override fun handleChannelReconnectingFailedTooManyTimes(transmissionContentType: TransmissionContentTypes) {
        super.handleChannelReconnectingFailedTooManyTimes(transmissionContentType)
        val section = CriticalSection(reconnectingChannelsSyncObject)
        Timber.d("handleChannelReconnectingFailedTooManyTimes 0 reconnectingChannels clear starting reconnectingChannels.size():%s",
            reconnectingChannels.size)
        try {
            section.lock()
            // Replaces the set instead of removing entries, dropping all pending reconnects; the
            // next handleChannelReconnecting sees an empty set and starts a new cycle with its
            // event.
            reconnectingChannels = HashSet()
            Timber.d("handleChannelReconnectingFailedTooManyTimes 0 reconnectingChannels cleared reconnectingChannels.size():%s",
                reconnectingChannels.size)
        } catch (e: Exception) {
            Timber.e(e, "handleChannelReconnectingFailedTooManyTimes.error")
        } finally {
            section.unlock()
        }
    }

    /**
     * Both failure callbacks publish the same ChannelsReconnectFailedEvent, so subscribers cannot
     * tell them apart.
     */
    override fun reconnectingFailed() {
        publishChannelEvent(ChannelEvent.ChannelsReconnectFailedEvent())
    }

    override fun reconnectingFailedTooManyTimes() {
        publishChannelEvent(ChannelEvent.ChannelsReconnectFailedEvent())
    }

    override fun stopMonitoring() {
        Timber.d("stopMonitoring: clearing reconnecting channels")
        // Emptied before the base stop runs, so a later reconnect counts as the start of a new
        // cycle.
        val section = CriticalSection(reconnectingChannelsSyncObject)
        try {
            section.lock()
            reconnectingChannels.clear()
        } finally {
            section.unlock()
        }
        super.stopMonitoring()
    }
}

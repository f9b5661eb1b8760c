package com.zennotor.vcc.shared.events

import io.reactivex.Observable
import com.zennotor.vcc.shared.communication.ChannelEvent

interface ChannelsReconnectEventsProvider {
    val channelsReconnectingEventStream: Observable<ChannelEvent.ChannelsReconnectingEvent>
    val channelsReconnectFailedEventStream: Observable<ChannelEvent.ChannelsReconnectFailedEvent>
    val channelsReconnectFinishedEventStream: Observable<ChannelEvent.ChannelsReconnectFinishedEvent>
}

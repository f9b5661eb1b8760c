package com.zennotor.vcc.shared.communication

/** What the interaction's channels report as a whole (InteractionChannelsMonitoring publishes them). */
sealed class ChannelEvent {
    class AllInteractionChannelsClosedEvent : ChannelEvent()
    class ChannelMalfunctionEvent : ChannelEvent()
    class ChannelsReconnectingEvent : ChannelEvent()
    class ChannelsReconnectFailedEvent : ChannelEvent()
    class ChannelsReconnectFinishedEvent : ChannelEvent()
}

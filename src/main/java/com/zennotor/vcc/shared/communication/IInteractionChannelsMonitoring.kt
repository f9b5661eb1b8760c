package com.zennotor.vcc.shared.communication

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes

/** Watches the interaction's channels and reports when they reconnect, fail or all close. */
interface IInteractionChannelsMonitoring {
    fun getMonitoredContentTypes(): HashSet<TransmissionContentTypes>

    fun monitorChannel(channel: IChannel, transmissionContentType: TransmissionContentTypes)

    fun allChannelsClosed()

    fun channelMalfunction()

    fun handleChannelReconnectFinished(transmissionContentType: TransmissionContentTypes)

    fun handleChannelReconnecting(transmissionContentType: TransmissionContentTypes)

    fun handleChannelReconnectingFailedTooManyTimes(transmissionContentType: TransmissionContentTypes)

    fun reconnectingFailed()

    fun reconnectingFailedTooManyTimes()

    fun stopMonitoring()
}

package com.zennotor.vcc.shared.communication.mediaChannels

import com.zennotor.vcc.shared.communication.IChannel

/** The interaction's video, screen and audio channels, opened and closed together. */
interface MediaChannelsAggregator {
    var videoChannel: IChannel?
    var screenChannel: IChannel?
    var audioChannel: IChannel?

    fun initialize()

    fun close()
}

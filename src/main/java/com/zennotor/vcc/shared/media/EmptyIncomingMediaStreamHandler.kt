/*
 * Provides an incoming media stream handler whose overrides all do nothing. It passes the channel,
 * player, serializer and configuration to IncomingMediaStreamHandler, but registers no data-ready
 * handler, ignores the bandwidth monitor and never starts publishing. It also drops every
 * listener, so callers never hear of stream start, end, state changes or insufficient bandwidth.
 */
package com.zennotor.vcc.shared.media

import com.zennotor.util.Action0
import com.zennotor.util.Action1
import com.zennotor.vcc.shared.communication.IChannel
import com.zennotor.vcc.shared.configuration.IMediaConfiguration
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor

class EmptyIncomingMediaStreamHandler(channel: IChannel, player: IStreamPlayer, dataSerializer: DataContractSerializer, mediaConfiguration: IMediaConfiguration) : IncomingMediaStreamHandler(channel, player, dataSerializer, mediaConfiguration) {
    override fun initializeMediaDataReadyHandler() {

    }

    override fun setMonitor(monitor: IncomingVideoBandwidthMonitor) {

    }

    override fun startPublishing() {

    }

    override fun addEndOfStreamListener(listener: Action0) {

    }

    override fun addInsufficientBandwidthAvailableForStreamListener(listener: Action0) {

    }

    override fun addStartOfStreamListener(listener: Action0) {

    }

    override fun addStreamStateChangedListener(listener: Action1<*>) {

    }

}

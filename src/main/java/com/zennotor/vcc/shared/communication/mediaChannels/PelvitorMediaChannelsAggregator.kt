/*
 * Creates the screen, audio and video channels through the injected factory and registers each one
 * with the same monitoring object, then closes them when asked. The three channel properties stay
 * null until initialize runs, so callers must call it before reading them. Close checks each
 * channel for null first.
 */
package com.zennotor.vcc.shared.communication.mediaChannels

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.shared.communication.IChannel
import com.zennotor.vcc.shared.communication.IChannelFactory
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes

/**
 * This implementation of MediaChannelsAggregator creates ready to use IChannel objects for audio,
 * video and screen channels.
 */
@Singleton
class PelvitorMediaChannelsAggregator @Inject constructor(private val channelFactory: IChannelFactory, private val interactionChannelsMonitoring: IInteractionChannelsMonitoring) : MediaChannelsAggregator {

    /**
     * Set only by initialize; each holds the factory's channel for its content type until replaced
     * by a later initialize call.
     */
    override var videoChannel: IChannel? = null
    override var screenChannel: IChannel? = null
    override var audioChannel: IChannel? = null

    override fun initialize() {
        Timber.i("Initializing Screen channel")
        // Channels are built in the order screen, audio, video, and each is passed to
        // initializeInteractionChannel right after it is created, with the shared monitoring
        // instance.
        screenChannel = channelFactory.createChannel(TransmissionContentTypes.Screen)
        channelFactory.initializeInteractionChannel(screenChannel, interactionChannelsMonitoring)

        Timber.i("Initializing audio channel")
        audioChannel = channelFactory.createChannel(TransmissionContentTypes.Audio)
        channelFactory.initializeInteractionChannel(audioChannel, interactionChannelsMonitoring)

        Timber.i("Initializing video channel")
        videoChannel = channelFactory.createChannel(TransmissionContentTypes.Video)
        channelFactory.initializeInteractionChannel(videoChannel, interactionChannelsMonitoring)
    }

    /**
     * Any channel still null is skipped, so calling this before initialize only logs the screen
     * message. Fields are not cleared afterwards, so a second call closes the same objects again.
     */
    override fun close() {
        Timber.i("Closing Screen channel")
        screenChannel?.close()

        if (audioChannel != null) {
            Timber.i("Closing Audio channel")
            audioChannel!!.close()
        }

        if (videoChannel != null) {
            Timber.i("Closing Video channel")
            videoChannel!!.close()
        }
    }
}

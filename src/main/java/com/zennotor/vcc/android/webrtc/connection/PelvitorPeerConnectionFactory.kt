/*
 * Builds the PeerConnectionFactory for the WebRTC layer. getInstance first pushes the OpenSLES
 * blacklist flag from client configuration into WebRtcAudioManager. It then initializes the native
 * library and returns a factory built with these options.
 */
package com.zennotor.vcc.android.webrtc.connection

import android.content.Context
import timber.log.Timber
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import org.webrtc.PeerConnectionFactory
import org.webrtc.voiceengine.WebRtcAudioManager

class PelvitorPeerConnectionFactory {
    companion object {
        private fun setWebrtcAudioManagerParameters(clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider) {
            val isBlackListed =  clientApplicationConfigurationProvider.isMobileAndroidIsWebrtcBlackListedOpenSLES()
            Timber.d("WebRtcAudioManager set magic echo flag " + isBlackListed + " - blacklist device flag for OpenSLES")
            // A true value blacklists the device for OpenSLES in WebRtcAudioManager; this static
            // setting is applied here, before initialize and factory creation.
            WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(isBlackListed)
        }

        fun getInstance(context: Context, clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider): PeerConnectionFactory {
            Timber.d("WebRtc creating peerConnectionFactory")
            setWebrtcAudioManagerParameters(clientApplicationConfigurationProvider)

            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions())
            return PeerConnectionFactory.builder()
                    .setOptions(PeerConnectionFactory.Options().apply {
                        // A mask of 0 ignores no network adapter type, so every interface is
                        // eligible.
                        networkIgnoreMask = 0
                    })
                    .createPeerConnectionFactory()
        }
    }
}

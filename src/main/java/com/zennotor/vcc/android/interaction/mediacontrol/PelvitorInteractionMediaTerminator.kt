/*
 * Tears down an interaction's media in a fixed order: it stops channel monitoring, then closes
 * callbacks, services, streaming, channels, audio and the on-screen debug manager. It then hands
 * back the Single from closing WebRTC.
 */
package com.zennotor.vcc.android.interaction.mediacontrol

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.media.IMediaStreamingAggregator

@Singleton
class PelvitorInteractionMediaTerminator @Inject constructor(
    private val interactionCallbackEventsProvider: ICallbackEventsProvider,
    private val mediaServicesController: VccMediaServicesController,
    private val mediaStreamingAggregator: IMediaStreamingAggregator,
    private val mediaChannelsAggregator: MediaChannelsAggregator,
    private val interactionChannelsMonitoring: IInteractionChannelsMonitoring,
    private val webRtcController: WebRtcController,
    private val audioComponent: AudioComponent,
    private val screenDebugManager: ScreenDebugManager,
) : InteractionMediaTerminator {
    /**
     * Every step before the return runs at call time, not on subscription. Only the WebRTC close
     * is deferred to the returned Single.
     */
    override fun closeInteractionMedia(): Single<Boolean> {
        interactionChannelsMonitoring.stopMonitoring()

        interactionCallbackEventsProvider.close()

        mediaServicesController.dispose()

        // The trailing lambda is empty, so nothing waits for stopAll to complete before the
        // channels are closed.
        mediaStreamingAggregator.stopAll() {}

        mediaChannelsAggregator.close()
        audioComponent.release()
        screenDebugManager.dispose()
        return webRtcController.close()
    }
}

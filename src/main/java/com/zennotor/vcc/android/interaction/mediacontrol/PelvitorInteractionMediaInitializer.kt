/*
 * Brings up an interaction's media in one reactive chain. It runs time synchronization, then
 * crypto key setup, then creates streamers, players, callbacks and channels, then waits for the
 * interaction-initialized event, and finally starts the media state and services controllers. Each
 * step begins only after the previous Single succeeds, so an error stops the chain before later
 * components are touched.
 */
package com.zennotor.vcc.android.interaction.mediacontrol

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.vcc.android.business.IMediaStateProvider
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider
import com.zennotor.vcc.shared.communication.cryptoKey.CryptoKeyProvider
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.communication.timeSynchronization.TimeSynchronizer
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator

@Singleton
class PelvitorInteractionMediaInitializer @Inject constructor(
    private val timeSynchronizer: TimeSynchronizer,
    private val cryptoKeyProvider: CryptoKeyProvider,
    private val interactionCallbackEventsProvider: ICallbackEventsProvider,
    private val mediaChannelsAggregator: MediaChannelsAggregator,
    private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,

    private val mediaServicesController: VccMediaServicesController,
    private val avatarProvider: AvatarProvider,
    private val mediaStateProvider: IMediaStateProvider,
    private val vccStatisticsAggregator: IVccStatisticsAggregator
) : InteractionMediaInitializer {
   /**
    * Returns a [Single] emitting true, when media are initialized
    */
    override fun initializeInteractionMedia(): Single<Boolean> {
        Timber.d("Initialize started")
        // Statistics are initialized when this method is called, not when the returned Single is
        // subscribed, so this step runs even if nobody subscribes.
        vccStatisticsAggregator.init()
        return timeSynchronizer
            .computeRoundtripDelayAndSendSynchronizationInfo()
            .flatMap {
                // The synchronization result is ignored, and only its success gates key setup. The
                // subscribeOn below makes the whole chain subscribe on the io scheduler.
                cryptoKeyProvider.setupCryptoKeys()
            }
            .subscribeOn(Schedulers.io())
            .flatMap {
                initializeMedia()
            }
            .flatMap{
                // Media components are created first, so the initialized event is awaited only
                // after channels and callbacks exist.
                waitForInteractionInitialized()
            }
            .map {
                startMediaControllers()
                it
            }
    }

    private fun initializeMedia(): Single<Boolean> {
        Timber.d("initializeMedia: ")
        mediaServicesController.createStreamersAndPlayers()
        Timber.i("Initializing callback dependent components")
        avatarProvider.initialize()

        Timber.i("Initializing channels")
        interactionCallbackEventsProvider.initializeCallback()
        mediaChannelsAggregator.initialize()
        mediaServicesController.initAudioVideoChannels()
        return Single.just(true)
    }

    private fun startMediaControllers() {
        Timber.i("Initializing misc components")
        mediaStateProvider.init()
        mediaServicesController.init()
    }

    /**
     * firstOrError takes the first event and maps it to true. If the stream completes without an
     * event, the Single fails and startMediaControllers never runs.
     */
    private fun waitForInteractionInitialized() = interactionInitializedEventStream
        .firstOrError()
        .map { true }
}

/*
 * Caches per-channel availability and an unavailability message fetched from the configuration
 * service, so other code can ask synchronously whether chat, audio or video may be started.
 * getOutOfWorkingHoursStates must complete before isChannelAvailable reflects the server; until
 * then every channel reads as available.
 */
package com.zennotor.vcc.android.components.initializing.outofworkinghours

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import timber.log.Timber
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.communication.service.IConfigurationService

@Singleton
class PelvitorOutOfWorkingHoursStateProvider @Inject constructor(
    private val configurationService: IConfigurationService
) : OutOfWorkingHoursStateProvider {

    override var channelUnavailableMessage: String? = null

    override var chatChannelAvailable = true

    override var audioChannelAvailable = true

    override var videoChannelAvailable = true

    override var chatRemainingWorkingTimeInSeconds: Int? = 0

    override fun getOutOfWorkingHoursStates(): Completable {

        // Completable.create defers the request to each subscription, so every subscribe issues a
        // new call and overwrites the cached fields; on error the fields keep their previous
        // values and the error goes to the subscriber.
        return Completable.create { emitter ->

            configurationService.getOutOfWorkingHoursState({ rsp ->

                chatChannelAvailable = rsp.isChatChannelAvailable
                audioChannelAvailable = rsp.isAudioChannelAvailable
                videoChannelAvailable = rsp.isVideoChannelAvailable
                channelUnavailableMessage = rsp.channelUnavailableMessage
                chatRemainingWorkingTimeInSeconds = rsp.chatRemainingWorkingTimeInSeconds

                Timber.d("getOutOfWorkingHoursStates: " + rsp)

                emitter.onComplete()

            }, { error ->

                emitter.onError(error)
            })
        }
    }

    /**
     * Reads only the cached flags and makes no request of its own.
     */
    override fun isChannelAvailable(interactionType: InteractionType): Boolean {

        return when (interactionType) {

            InteractionType.Chat -> chatChannelAvailable
            InteractionType.Audio -> audioChannelAvailable
            InteractionType.Video -> videoChannelAvailable
        }
    }
}

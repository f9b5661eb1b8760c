/*
 * Which of the contact centre's channels (chat, audio, video) are open now, how long the chat
 * stays open and the notice shown when a channel is closed (PelvitorOutOfWorkingHoursStateProvider);
 * getOutOfWorkingHoursStates reads them from the server.
 */
package com.zennotor.vcc.android.components.initializing.outofworkinghours

import io.reactivex.Completable
import com.zennotor.vcc.android.rest.InteractionType

interface OutOfWorkingHoursStateProvider {
    var channelUnavailableMessage: String?
    var chatChannelAvailable: Boolean
    var audioChannelAvailable: Boolean
    var videoChannelAvailable: Boolean
    var chatRemainingWorkingTimeInSeconds: Int?
    fun getOutOfWorkingHoursStates(): Completable
    fun isChannelAvailable(interactionType: InteractionType): Boolean
}

package com.zennotor.vcc.android.interaction.hold

import com.zennotor.vcc.android.components.interaction.callbacks.InteractionHoldListener
import com.zennotor.vcc.shared.events.EventsSubscriber

/**
 * Contract for hold handling: callers register listeners, read isOnHold and start hold(), and
 * implementations also subscribe to event streams as an EventsSubscriber.
 */
interface HoldController : EventsSubscriber{
    sealed class HoldState {
        object Began : HoldState()
        object Active : HoldState()
        object Finished : HoldState()
    }

    fun attachInteractionHoldListener(listener: InteractionHoldListener)
    fun detachInteractionHoldListener(listener: InteractionHoldListener)

    val isOnHold: Boolean
    fun hold()
}

/*
 * Contract for asking whether a presentation is running and for registering listeners for its
 * state changes; event subscription comes from EventsSubscriber.
 */
package com.zennotor.vcc.android.interaction.presentation

import com.zennotor.vcc.android.components.interaction.callbacks.PresentationStateChangedListener
import com.zennotor.vcc.shared.events.EventsSubscriber

interface PresentationController : EventsSubscriber {

    fun isPresentationRunning(): Boolean

    fun attachPresentationStateChangedListener(listener: PresentationStateChangedListener)

    fun detachPresentationStateChangedListener(listener: PresentationStateChangedListener)
}

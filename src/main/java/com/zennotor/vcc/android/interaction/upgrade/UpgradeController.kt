/*
 * Declares the contract for interaction type upgrades. Listeners are attached so they can be asked
 * about a proposed type, and the user's answer is passed back through accept or decline. The
 * pending proposal can be read, or checked for, while it runs. As an EventsSubscriber, an
 * implementer also owns subscribing to and tearing down its event streams.
 */
package com.zennotor.vcc.android.interaction.upgrade

import androidx.annotation.CallSuper

import com.zennotor.vcc.android.components.interaction.callbacks.InteractionChangedListener
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.events.EventsSubscriber

/**
 * Controller responsible for interaction upgrade handling: sending a decision to server
 * and presentation of permission question dialogs.
 */
interface UpgradeController : EventsSubscriber {
    /**
     * Accept upgrade of interaction type.
     */
    fun acceptInteractionChange()

    /**
     * Attach listener to interaction changes.
     */
    fun attachInteractionChangedListener(listener: InteractionChangedListener)

    /**
     * Decline upgrade of interaction type.
     */
    fun declineInteractionChange()

    /**
     * Detach listener from upgrade of interaction type.
     */
    fun detachInteractionChangedListener(listener: InteractionChangedListener)

    /**
     * Get currently suggested interaction type.
     */
    fun getSuggestedInteractionType(): InteractionType

    /**
     * Is upgrade of interaction type is running.
     */
    fun isUpgradeRunning(): Boolean

    /**
     * Unsubscribe all subscriptions of upgrade stream.
     */
    @CallSuper
    override fun unsubscribeEvents() {
        // Because of @CallSuper, overriding implementations must call this, so the
        // EventsSubscriber teardown always runs.
        super.unsubscribeEvents()
    }
}

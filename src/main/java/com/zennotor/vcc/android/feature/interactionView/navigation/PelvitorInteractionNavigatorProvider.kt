/*
 * Holds the one currently attached InteractionNavigator so singletons can reach whichever screen
 * is live. Attaching replaces any earlier navigator. Detaching clears it only if that same
 * navigator is still held, so a late detach from an older screen cannot drop a newer one.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PelvitorInteractionNavigatorProvider @Inject constructor() : InteractionNavigatorProvider {

    private var interactionNavigatorWrapper: InteractionNavigator? = null

    override fun attachInteractionNavigator(interactionNavigator: InteractionNavigator) {
        this.interactionNavigatorWrapper = interactionNavigator
    }

    override fun detachInteractionNavigator(interactionNavigator: InteractionNavigator) {
        if (this.interactionNavigatorWrapper == interactionNavigator) {
            this.interactionNavigatorWrapper = null
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when nothing is attached, so callers may only
     * read it between attach and detach.
     */
    override fun getInteractionNavigator(): InteractionNavigator =
        interactionNavigatorWrapper ?: throw UninitializedPropertyAccessException()
}

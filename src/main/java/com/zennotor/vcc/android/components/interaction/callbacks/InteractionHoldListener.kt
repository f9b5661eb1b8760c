/*
 * Told when the consultant puts the interaction on hold.
 */
package com.zennotor.vcc.android.components.interaction.callbacks

interface InteractionHoldListener {
    fun onInteractionHold()
}

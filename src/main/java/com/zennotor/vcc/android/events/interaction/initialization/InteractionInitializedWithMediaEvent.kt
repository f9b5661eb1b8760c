/*
 * Event reporting whether media initialization succeeded; success is a var, so it can be
 * reassigned after construction.
 */
package com.zennotor.vcc.android.events.interaction.initialization

data class InteractionInitializedWithMediaEvent(
    var success: Boolean
)

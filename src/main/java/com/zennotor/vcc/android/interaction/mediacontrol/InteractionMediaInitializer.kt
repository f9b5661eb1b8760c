/*
 * Opens an interaction's media when it starts (PelvitorInteractionMediaInitializer). Written from
 * that implementation and PelvitorInteractionInitializer, its caller.
 */
package com.zennotor.vcc.android.interaction.mediacontrol

import io.reactivex.Single

interface InteractionMediaInitializer {
    fun initializeInteractionMedia(): Single<Boolean>
}

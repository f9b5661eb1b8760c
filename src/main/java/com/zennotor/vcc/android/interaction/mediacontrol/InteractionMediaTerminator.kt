/*
 * Closes an interaction's media when it ends (PelvitorInteractionMediaTerminator); the Single tells
 * whether WebRTC closed. Written from that implementation and PelvitorInteractionTerminator, its
 * caller.
 */
package com.zennotor.vcc.android.interaction.mediacontrol

import io.reactivex.Single

interface InteractionMediaTerminator {
    fun closeInteractionMedia(): Single<Boolean>
}

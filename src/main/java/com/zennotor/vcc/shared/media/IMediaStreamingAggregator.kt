/*
 * The media streaming of an interaction as one unit (bound to MediaStreamingAggregator, whose
 * generated factory is in the tree). Written from its caller, PelvitorInteractionMediaTerminator,
 * which stops every stream with stopAll when the interaction's media is closed; onStopped is called
 * once all have stopped.
 */
package com.zennotor.vcc.shared.media

interface IMediaStreamingAggregator {
    fun stopAll(onStopped: () -> Unit)
}

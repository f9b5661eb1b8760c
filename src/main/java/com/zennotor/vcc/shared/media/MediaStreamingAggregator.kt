/*
 * The interaction's media streaming as one unit (the class MediaStreamingAggregator_Factory builds).
 * The streams themselves are stopped by their own services (VccMediaServicesController), so nothing
 * is held here and stopAll reports at once that all have stopped.
 */
package com.zennotor.vcc.shared.media

class MediaStreamingAggregator : IMediaStreamingAggregator {
    override fun stopAll(onStopped: () -> Unit) {
        onStopped()
    }
}

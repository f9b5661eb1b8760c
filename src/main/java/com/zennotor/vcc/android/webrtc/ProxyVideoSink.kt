/*
 * Lets a frame producer keep one fixed sink while the real renderer is attached, swapped or
 * detached at runtime.
 */
package com.zennotor.vcc.android.webrtc

import timber.log.Timber
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * Forwards frames to a replaceable target VideoSink; frames are dropped while no target is set.
 */
class ProxyVideoSink : VideoSink {
    private var target: VideoSink? = null

    /**
     * Both methods lock on this instance, so the target cannot change between the null check and
     * the forward, and the !! cannot fail.
     */
    @Synchronized
    override fun onFrame(frame: VideoFrame) {
        if (target == null) {
            Timber.w("Dropping frame in proxy because target is null.")
            return
        }

        target!!.onFrame(frame)
    }

    @Synchronized
    fun setTarget(target: VideoSink?) {
        this.target = target
    }
}

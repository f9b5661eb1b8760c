/*
 * The client's camera sent over WebRTC (PelvitorWebRtcLocalVideo): its preview surface, start and
 * stop, and the camera switch. Written from that implementation and its callers.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.util.Action2
import com.zennotor.vcc.android.LocalVideoSurfaceRenderer
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import org.webrtc.SurfaceViewRenderer

interface WebRtcLocalVideo : LocalVideoSurfaceRenderer<SurfaceViewRenderer> {
    override var localSurface: SurfaceViewRenderer?

    fun start(usingFrontCamera: Boolean, senderMode: SenderMode)

    fun stop()

    fun switchCamera(frontCamera: Boolean?, callback: Action2<Boolean, String>)
}

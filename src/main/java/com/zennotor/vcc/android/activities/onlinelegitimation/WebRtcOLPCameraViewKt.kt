/*
 * Packs a WebRTC frame's rotated size and rotation into a value object for comparing frames.
 */
@file:JvmName("WebRtcOLPCameraViewKt")

package com.zennotor.vcc.android.activities.onlinelegitimation

import org.webrtc.VideoFrame

internal fun VideoFrame.getParameters() =
    WebRtcVideoFrameParameters(
        this.rotatedWidth,
        this.rotatedHeight,
        this.rotation
    )

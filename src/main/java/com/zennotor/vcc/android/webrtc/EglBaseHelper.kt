/*
 * Makes the EGL context that WebRTC renders with: PelvitorWebRtcObject.createEgl keeps it and
 * releaseEgl releases it. WebRTC's EglBase.create() picks the EGL version the device supports.
 * Written from that caller.
 */
package com.zennotor.vcc.android.webrtc

import org.webrtc.EglBase

object EglBaseHelper {
    fun createEglBase(): EglBase = EglBase.create()
}

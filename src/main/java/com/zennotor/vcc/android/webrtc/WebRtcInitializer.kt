/*
 * Sets up and tears down the WebRTC session of an interaction (PelvitorWebRtcInitializer; the
 * controller calls initilize, startWebRtc and closeWebRtc). Written from that implementation and
 * PelvitorWebRtcController.
 */
package com.zennotor.vcc.android.webrtc

interface WebRtcInitializer {
    fun initilize()

    fun startWebRtc()

    fun closeWebRtc()
}

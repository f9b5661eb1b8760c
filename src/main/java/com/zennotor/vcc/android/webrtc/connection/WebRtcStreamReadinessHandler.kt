/*
 * Holds back the WebRTC streaming until the media server has answered the client-ready message
 * (PelvitorWebRtcStreamReadinessHandler): setAvailable marks it ready, startStreamingBlockWhenReady
 * runs a block now or once ready, tryToSendClientReady sends the message. Written from that
 * implementation and its callers.
 */
package com.zennotor.vcc.android.webrtc.connection

interface WebRtcStreamReadinessHandler {
    fun setAvailable()

    fun startStreamingBlockWhenReady(streamBlock: (() -> Unit)?)

    fun tryToSendClientReady()
}

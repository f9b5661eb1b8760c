/*
 * Watches a receiving WebRTC connection on a timer (PelvitorWebRtcConnectionObserver): when the
 * expected audio or video stops arriving it asks for a TURN change or a reconnection through the
 * callbacks set on it. Its ReceiverDelegate (the receiver) says what is expected and hands out the
 * connection statistics. Written from that implementation and PelvitorWebRtcReceiver.
 */
package com.zennotor.vcc.android.webrtc.connection

interface WebRtcConnectionObserver {
    var changeTurnCallback: (() -> Unit)?

    var reconnectionCallback: (() -> Unit)?

    fun start()

    fun stop()

    fun dispose()

    interface ReceiverDelegate {
        fun shouldReceiveAudio(): Boolean

        fun shouldReceiveVideo(): Boolean

        fun webRtcConnectionStats(): WebRtcConnectionStats?
    }
}

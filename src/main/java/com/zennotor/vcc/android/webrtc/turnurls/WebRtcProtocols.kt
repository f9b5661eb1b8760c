/*
 * The TURN transports a WebRTC compatibility test can be told to skip: a TURN URL of a disabled
 * protocol is reported DISABLED without a connection attempt. Written from
 * PelvitorWebRtcCompatibilityTest.checkTurnProtocol and its callers.
 */
package com.zennotor.vcc.android.webrtc.turnurls

enum class WebRtcProtocols {
    UDP,
    TCP,
    TLS
}

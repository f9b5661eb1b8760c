/*
 * Result of testing one TURN URL: untested until the compatibility test sets it. Written from
 * PelvitorWebRtcTurnUrlManager and PelvitorWebRtcCompatibilityTest.
 */
package com.zennotor.vcc.android.webrtc.turnurls

enum class WebRtcTurnUrlStatus {
    NOT_TESTED,
    OK,
    FAILED,
    DISABLED
}

/*
 * Why WebRTC is not used: each value is one reason the controller adds to its set of disabled
 * states; an empty set means WebRTC is enabled. Written from PelvitorWebRtcController.
 */
package com.zennotor.vcc.android.webrtc.turnurls

enum class WebRtcAvailability {
    DISABLED_REMOTELY,
    DISABLED_MANUALLY
}

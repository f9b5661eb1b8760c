/*
 * The constraints the sender creates its offer with. Written from its caller (PelvitorWebRtcSender);
 * its one entry is the one the compatibility test's offer names (OfferToReceiveAudio = true).
 */
package com.zennotor.vcc.android.webrtc.constraints

import org.webrtc.MediaConstraints

class PelvitorWebRtcOfferMediaConstraints : MediaConstraints() {
    init {
        mandatory.add(KeyValuePair("OfferToReceiveAudio", "true"))
    }
}

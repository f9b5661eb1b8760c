/*
 * The constraints the receiver answers the far side's offer with.
 * Written from its caller (PelvitorWebRtcReceiver.sdpConstraints); no file names an entry, so the lists stay empty (WebRTC's defaults).
 */
package com.zennotor.vcc.android.webrtc.constraints

import org.webrtc.MediaConstraints

class PelvitorWebRtcSdpMediaConstraints : MediaConstraints()

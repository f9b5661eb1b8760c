/*
 * The peer connection's constraints in the online-legitimation sender mode.
 * Written from its caller (SenderMode.mapToConstraints); no file names an entry, so the lists stay empty (WebRTC's defaults).
 */
package com.zennotor.vcc.android.webrtc.constraints

import org.webrtc.MediaConstraints

class PelvitorWebRtcPeerMediaConstraintsOlp : MediaConstraints()

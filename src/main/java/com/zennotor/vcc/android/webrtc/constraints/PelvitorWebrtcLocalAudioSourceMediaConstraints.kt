/*
 * The constraints the local audio source is created with.
 * Written from its caller (PelvitorWebRtcLocalAudio); no file names an entry, so the lists stay empty (WebRTC's defaults).
 */
package com.zennotor.vcc.android.webrtc.constraints

import org.webrtc.MediaConstraints

class PelvitorWebrtcLocalAudioSourceMediaConstraints : MediaConstraints()

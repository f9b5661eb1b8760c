/*
 * Event wrapper carrying one outgoing WebRTC signalling payload to its sender.
 */
package com.zennotor.vcc.android.events.webrtc

import com.zennotor.vcc.android.rest.WebRtcSignallingDto

data class SendWebRtcSignallingDataEvent(val webRtcSignallingDto: WebRtcSignallingDto)

/*
 * Holds one mutable video status flag, false until set, shared through injection.
 */
package com.zennotor.vcc.android.webrtc

import javax.inject.Singleton

@Singleton
data class WebRtcVideoStateHelper(
    var status: Boolean = false
)

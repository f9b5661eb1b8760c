/*
 * Shares one mutable video-wait delay across injections, starting at 5000.
 */
package com.zennotor.vcc.android.webrtc.providers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WebRtcWaitForVideoDelayProvider
@Inject constructor() {
    var delay : Long = 5000
}

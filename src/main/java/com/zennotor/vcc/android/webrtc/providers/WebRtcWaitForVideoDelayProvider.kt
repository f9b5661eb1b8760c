/*
 * Shares one mutable video-wait delay across injections, starting at 5000.
 */
package com.zennotor.vcc.android.webrtc.providers

import com.ailleron.javax.inject.Inject
import com.ailleron.javax.inject.Singleton

@Singleton
class WebRtcWaitForVideoDelayProvider
@Inject constructor() {
    var delay : Long = 5000
}

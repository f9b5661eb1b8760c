package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

/** WebRTC statistics collected for the rapid-adaptation log, one dictionary a sample. */
interface WebRtcMetrics {
    val histogram: MutableList<Map<String, Any>>

    fun push(dictionary: Map<String, Any>)
}

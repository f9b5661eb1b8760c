/*
 * Holds mutable, process-wide settings in one object; every value is read and written directly,
 * with no synchronization or validation.
 */
package com.zennotor.vcc.shared.media.video.incoming

internal object ApplicationConfiguration {

    var httpAvTunnelingAddress: String? = null

    //Bandwidth Rapid Adaptation
    var rapidAdaptationNetworkSpeedTestResult: Long = 0
    var enableBandwidthRapidAdaptation = true

    var rapidAdaptationUpDrawnFpsThreshold = 14.5f
    var rapidAdaptationUpReceivedFpsThreshold = 14.5f

    var rapidAdaptationDownDrawnFpsThreshold = 12.5f
    var rapidAdaptationDownReceivedFpsThreshold = 9.5f
    var rapidAdaptationUpStepKbps: Long = 10
    var rapidAdaptationDrawnDownStepKbps: Long = 10
    var rapidAdaptationReceivedDownStepKbps: Long = 50

    /**
     * Nothing here keeps the minimum (50) below the maximum (600); callers must keep that order.
     */
    var rapidAdaptationMaxBwKbps: Long = 600
    var rapidAdaptationMinBwKbps: Long = 50
}

/*
 * The receiver side's WebRTC metrics: the timestamped histogram of PelvitorWebRtcMetrics. Written from
 * PelvitorWebRtcReceiverMetrics_Factory (no-argument constructor) and RapidAdaptationStatisticsProvider.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import javax.inject.Inject

class PelvitorWebRtcReceiverMetrics @Inject constructor() : PelvitorWebRtcMetrics(), WebRtcReceiverMetrics

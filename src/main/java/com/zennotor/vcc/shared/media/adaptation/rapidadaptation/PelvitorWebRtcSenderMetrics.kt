/*
 * The sender side's WebRTC metrics: the timestamped histogram of PelvitorWebRtcMetrics. Written from
 * PelvitorWebRtcSenderMetrics_Factory (no-argument constructor) and RapidAdaptationStatisticsProvider.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import javax.inject.Inject

class PelvitorWebRtcSenderMetrics @Inject constructor() : PelvitorWebRtcMetrics(), WebRtcSenderMetrics

/*
 * The rapid-adaptation statistics of a call: WebRTC sender and receiver metrics are pushed in and
 * sent to the server at the end. Written from its callers (PelvitorWebRtcController) and its
 * implementation (RapidAdaptationStatisticsProvider).
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import io.reactivex.Single

interface IRapidAdaptationStatistics {
    fun pushHistogram(entry: Histogram)

    fun pushVideoQualityMetrics(videoQualityMetrics: VideoQualityMetrics)

    fun pushAudioQualityMetrics(audioQualityMetrics: AudioQualityMetrics)

    fun pushTransportQualityMetrics(transportQualityMetrics: TransportQualityMetrics)

    fun pushPerformanceMetrics(performanceMetrics: PerformanceMetrics)

    fun pushWebrtcReceiverMetrics(webRtcReceiverMetrics: WebRtcReceiverMetrics)

    fun pushWebrtcSenderMetrics(webRtcSenderMetrics: WebRtcSenderMetrics)

    fun sendStatistics(): Single<Boolean>
}

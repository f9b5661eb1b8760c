/*
 * The adaptation section of the rapid-adaptation report: the histogram rows pushed during a call,
 * in push order, serialized by Gson. Written from RapidAdaptationStatisticsProvider, which creates
 * it empty and adds each Histogram through pushHistogram.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

class AdaptationStatistics {
    private val histograms = ArrayList<Histogram>()

    fun pushHistogram(entry: Histogram) {
        histograms.add(entry)
    }
}

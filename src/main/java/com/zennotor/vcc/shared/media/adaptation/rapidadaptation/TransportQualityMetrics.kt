/*
 * The transport-metrics section of the rapid-adaptation report. Written from
 * RapidAdaptationStatisticsProvider, which creates it with no arguments, replaces it whole on each
 * push and serializes it with Gson; no file names its fields, so it carries none and its section
 * is an empty JSON object.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

class TransportQualityMetrics

/*
 * WebRTC metrics of the sender side of a connection. Written from its callers and from the
 * generated PelvitorWebRtcSenderMetrics_Factory.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

interface WebRtcSenderMetrics : WebRtcMetrics

/*
 * WebRTC metrics of the receiver side of a connection. Written from its callers and from the
 * generated PelvitorWebRtcReceiverMetrics_Factory.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

interface WebRtcReceiverMetrics : WebRtcMetrics

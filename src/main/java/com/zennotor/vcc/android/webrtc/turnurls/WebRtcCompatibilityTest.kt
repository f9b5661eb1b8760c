/*
 * Declares the contract for a WebRTC compatibility test. The test runs against a given
 * PeerConnectionFactory, reports availability through callbacks and exposes a set of
 * WebRtcProtocols that callers may replace.
 */
package com.zennotor.vcc.android.webrtc.turnurls

import org.webrtc.PeerConnectionFactory

/**
 * An interface which describes what the WebRTC compatibility test implementation should do.
 */
interface WebRtcCompatibilityTest {

    var disabledProtocols: Set<WebRtcProtocols>

    /**
     *  Running WebRTC compatibility tests
     *
     * @param peerConnectionFactory instance of PeerConnectionFactory used to create peer connection
     * @param resultCallback is called with information whether WebRTC is available
     * @param errorHandler is called with error if some exception occurred during test
     * @param completionHandler is called after tests are finished
     */
    fun perform(
            peerConnectionFactory: PeerConnectionFactory,
            resultCallback: (isWebRtcAvailable: Boolean) -> Unit,
            errorHandler: ((error: Error) -> Unit)?,
            completionHandler: (() -> Unit)?
    )

    /**
     * Checks if test is finished
     */
    fun testFinished(): Boolean

    /**
     * Answers without a callback, so its meaning depends on how far the test has run; testFinished
     * lets callers check that first.
     */
    fun isWebRtcAvailable(): Boolean
}

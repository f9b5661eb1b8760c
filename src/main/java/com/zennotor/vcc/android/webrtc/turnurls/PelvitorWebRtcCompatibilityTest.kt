/*
 * Decides whether WebRTC can be used by testing each TURN URL that the URL manager supplies. Each
 * URL runs on a pooled thread under a shared lock. It is skipped if its protocol is disabled;
 * otherwise a test peer connection is built, an offer is created, and the first gathered local ICE
 * candidate counts as success, with a timer reporting failure after testTimeout. The first success
 * sets isCompatible, marks the test finished and reports true once. The manager's final block
 * reports false if nothing succeeded. The SdpObserver callbacks act on the single shared
 * webRtcTestConnection that the current URL check created.
 */
package com.zennotor.vcc.android.webrtc.turnurls

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcConnection
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager.UrlsLoadStatus
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

@Singleton
class PelvitorWebRtcCompatibilityTest @Inject constructor(
        private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
        private val threadFactory: ThreadFactory,
        private val webRtcTurnAuthenticationProvider: WebRtcTurnAuthenticationProvider)
    : WebRtcCompatibilityTest, SdpObserver {
    /**
     * URLs whose protocol is in this set are reported DISABLED by checkTurnProtocol, without any
     * connection attempt.
     */
    override var disabledProtocols = emptySet<WebRtcProtocols>()

    override fun perform(peerConnectionFactory: PeerConnectionFactory, resultCallback: (Boolean) -> Unit, errorHandler: ((Error) -> Unit)?, completionHandler: (() -> Unit)?) {

        // Reset so that a success from an earlier run cannot suppress the final all-failed report.
        isCompatible = false
        if (threadExecutor.isShutdown) {
            threadExecutor = Executors.newCachedThreadPool(threadFactory)
        }

        // Shared by every per-URL success closure of this call, so only the first responding TURN
        // reports true; later successes only send an OK status.
        var resultOnce = true

        if (webRtcTurnUrlManager.turnsLoaded() === UrlsLoadStatus.LOADED) {

            // Each URL check is handed to threadExecutor, so the manager's loop over URLs does not
            // wait for connection setup.
            webRtcTurnUrlManager.testTurns({ turnUrl: TurnUrl, statusCallback: (WebRtcTurnUrlStatus) -> Unit ->

                threadExecutor.execute {

                    // The lock serialises test setup, because each check replaces the one shared
                    // webRtcTestConnection. It covers only starting the test, since the result
                    // arrives later through callbacks.
                    val lock = CriticalSection(stateSyncObject)

                    try {

                        ///////////////// START OF CRITICAL REGION /////////////////////////

                        lock.lock()

                        // For example, "turns:host" while TLS is disabled returns false, and the
                        // URL gets DISABLED.
                        if (checkTurnProtocol(turnUrl)) {

                            checkIsTurnResponding(turnUrl, peerConnectionFactory, { success ->
                                if (success) {
                                    isCompatible = true
                                    Timber.d("Using WebRTC. Turn: " + turnUrl.url + " - " + turnUrl.ip)
                                    statusCallback(WebRtcTurnUrlStatus.OK)

                                    if (resultOnce) {
                                        resultOnce = false

                                        // The result is posted back to the executor, so
                                        // resultCallback and completionHandler run on a pool
                                        // thread rather than in the ICE or timer callback.
                                        threadExecutor.execute {
                                            testFinished = true
                                            resultCallback(true)
                                            completionHandler?.invoke()
                                        }
                                    }
                                } else {
                                    statusCallback(WebRtcTurnUrlStatus.FAILED)
                                }
                            }, { error ->
                                statusCallback(WebRtcTurnUrlStatus.FAILED)
                            })
                        } else {
                            statusCallback(WebRtcTurnUrlStatus.DISABLED)
                        }
                    } catch (e: Exception) {
                        // An exception here is only logged, and this block sends no status for
                        // that URL.
                        Timber.e("Test turns testBlock error:" + e)
                    } finally {
                        // Released in finally so that a failing setup cannot block the remaining
                        // URL tasks.
                        lock.unlock()
                    }
                }
            }) {
                // Final condition: all turn urls failed.
                if (!isCompatible) {
                    Timber.d("Cannot use WebRTC. All connections not available.")
                    resultCallback(false)
                    finishWithCompletionHandler(completionHandler)
                }
            }

        } else {
            // The status is read again only to pick the log message before reporting false.
            val status = webRtcTurnUrlManager.turnsLoaded()
            when (status) {
                UrlsLoadStatus.NOT_AVAILABLE -> Timber.w("Cannot use WebRTC. No WebRtcTurnUrls in ClientAppSettingsDTO.")
                UrlsLoadStatus.NOT_LOADED -> Timber.w("Cannot use WebRTC. ClientAppSettingsDTO not loaded yet.")
                else -> Timber.w("Cannot use WebRTC. Unknown error.")
            }
            resultCallback(false)
            finishWithCompletionHandler(completionHandler)
        }
    }

    override fun testFinished(): Boolean {
        return testFinished
    }

    override fun isWebRtcAvailable(): Boolean {
        return isCompatible
    }

    /**
     * The completion handler is invoked here only when not compatible, because the success path
     * already invokes it directly.
     */
    private fun finishWithCompletionHandler(completionHandler: (() -> Unit)?) {
        testFinished = true
        webRtcTestConnection?.stop()
        webRtcTestConnection = null
        if (completionHandler != null && !isCompatible) {
            completionHandler.invoke()
        }

        // After shutdown, queued tasks still run but new submissions are rejected.
        threadExecutor.shutdown()
    }

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        // Setting the offer as the local description starts ICE gathering, which in turn drives
        // the ICE callback installed in checkIsTurnResponding.
        val description = SessionDescription(SessionDescription.Type.OFFER, sessionDescription.description)
        webRtcTestConnection!!.peerConnection!!.setLocalDescription(this, description)
    }

    override fun onSetSuccess() {
        Timber.d("WebRTC set offer succeeded")
    }

    override fun onCreateFailure(s: String) {
        Timber.d("WebRTC failed to create offer session description: $s")
    }

    override fun onSetFailure(s: String) {
        Timber.d("WebRTC failed to set offer: $s")
    }

    /**
     * Resolves completion with true when the test connection gathers a local ICE candidate, or
     * with false when the timer fires first; failure is not called by this method.
     */
    internal fun checkIsTurnResponding(turn: TurnUrl, peerConnectionFactory: PeerConnectionFactory, completion: (Boolean) -> Unit, failure: (Error) -> Unit) {

        Timber.d("WebRtc checking connectivity with turn: " + turn.url + " - " + turn.ip)
        // These locals are shared by the timer thread and the ICE callback. Whichever fires first
        // invokes resolver and nulls it, so the other one finds nothing to call.
        var isTestTimeouted = false
        var isRespondingSuccess = false
        var resolver: ((Boolean) -> Unit)? = completion

        // Fires once after testTimeout (5000 ms). If no candidate has arrived by then, it resolves
        // false.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                isTestTimeouted = true
                if (!isRespondingSuccess) {
                    if (resolver != null) {
                        Timber.d("WebRTC test timeouted for turn: " + turn.url + " - " + turn.ip)
                        resolver?.invoke(false)
                        resolver = null
                    }
                }
                timer.cancel()
            }
        }, testTimeout)

        // Stop any previous test connection before creating a new one.
        if (webRtcTestConnection != null) {
            webRtcTestConnection?.stop()
            webRtcTestConnection = null
        }

        // A credential is built for this specific TURN URL before the connection that uses it is
        // created.
        val credential = webRtcTurnAuthenticationProvider.buildCredential("c2a", "", "TURN_SECRET_PLACEHOLDER", turn)
        webRtcTestConnection = PelvitorWebRtcConnection(credential, turn, PeerConnection.BundlePolicy.MAXBUNDLE, peerConnectionFactory)

        webRtcTestConnection?.iceToSendCallback = { _ ->
            webRtcTestConnection!!.iceToSendCallback = null
            if (webRtcTestConnection!!.localIces.size > 0) {
                isRespondingSuccess = true
                timer.cancel()
                if (!isTestTimeouted) {
                    if (resolver != null) {
                        Timber.d("WebRTC connectivity with turn: " + turn.url + " - " + turn.ip + " established successfully")
                        resolver?.invoke(true)
                        resolver = null
                    }
                }
            }
        }

        // A failure to create the peer connection is only logged, so the timer later resolves
        // false.
        webRtcTestConnection?.createPeerConnection(null, {
            Timber.d("WebRTC webRtcTestConnection createPeerConnection succeed")
        }, {
            Timber.e("WebRTC webRtcTestConnection createPeerConnection failed")
        })

        // The offer result comes back through onCreateSuccess or onCreateFailure on this observer.
        webRtcTestConnection?.peerConnection?.createOffer(this, MediaConstraints().apply { mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true")) })
    }

    /**
     * Checks work on URL prefixes and substrings. "turn:host?transport=udp" is rejected only when
     * UDP is disabled. A "turn:" URL with no transport parameter always passes.
     */
    internal fun checkTurnProtocol(turn: TurnUrl): Boolean {
        Timber.d("Checking turn protocol:$turn")

        if (turn.url.startsWith("turns:") && disabledProtocols.contains(WebRtcProtocols.TLS)) {
            return false
        }

        if (turn.url.startsWith("turn:")) {
            if (turn.url.contains("?transport=tcp") && disabledProtocols.contains(WebRtcProtocols.TCP)) {
                return false
            }
        }

        if (turn.url.startsWith("turn:")) {
            if (turn.url.contains("?transport=udp") && disabledProtocols.contains(WebRtcProtocols.UDP)) {
                return false
            }
        }

        return true
    }

    companion object {
        /**
         * Delay in milliseconds, passed to Timer.schedule.
         */
        const val testTimeout = 5000L
    }

    /**
     * Set on both the success and failure paths, and read through testFinished().
     */
    internal var testFinished: Boolean = false
    internal var isCompatible: Boolean = false
    private var webRtcTestConnection: PelvitorWebRtcConnection? = null
    /**
     * Runs both the per-URL tasks and the success reporting, using threads from the injected
     * factory.
     */
    internal var threadExecutor = Executors.newCachedThreadPool(threadFactory)
    /**
     * Shared lock object that serialises per-URL test setup in perform.
     */
    internal val stateSyncObject = SyncObject("stateSyncObject")
}

/*
 * Keeps the TURN server URLs delivered by remote client settings, drops those whose transport the
 * device reports as broken, and tracks which one is in use. The list is filled asynchronously
 * after construction. testTurns must then run so that the caller's test blocks set each URL's
 * status, and the first OK URL becomes current. switchToNextTurnUrl later rotates among the OK
 * URLs. The query methods derive the media engine, protocol name and security from the current
 * URL's scheme and transport suffix.
 */
package com.zennotor.vcc.android.webrtc.turnurls

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.rest.ClientMediaEngine
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider

@Singleton
class PelvitorWebRtcTurnUrlManager @Inject constructor(
        private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider
) : WebRtcTurnUrlManager {

    /**
     * Null until remote settings deliver URLs, which turnsLoaded reports as NOT_LOADED; an empty
     * list means every delivered URL was filtered out.
     */
    private var turnUrls: MutableList<TurnUrlContainer>? = null
    /**
     * -1 means no URL is selected, and every query then returns null, None, false or an empty
     * string; it only changes once testTurns sees an OK status.
     */
    private var currentIndex = -1

    data class TurnUrlContainer (
            val turnUrl: TurnUrl
    ) {
        /**
         * Declared in the body, so it is mutable and left out of the data class equals, hashCode
         * and copy.
         */
        var status = WebRtcTurnUrlStatus.NOT_TESTED
    }

    companion object {
        /**
         * When true, the search wraps from the last index back to 0 so every URL is considered;
         * false would end the search at the list's end.
         */
        const val CONTINUOUS_INCREMENT = true
    }

    init {
        // The list is built in the callback rather than here, so calls made before the settings
        // arrive see turnUrls as null.
        clientApplicationConfigurationProvider.invokeWhenRemoteSettingsAvailable {
            remoteSettingsAvailable()
        }
    }

    /**
     * Walks forward from currentIndex with wrap-around and returns the first URL whose status is
     * OK, checking the current one last. With three URLs, current 1 and statuses OK, OK,
     * NOT_TESTED, index 2 is skipped and 0 is returned. If only the current URL is OK, it is
     * returned again; with nothing selected the result is -1 at once.
     */
    private fun findNextCheckedTurnUrlIndex() : Int {
        var index = currentIndex
        while (true) {
            index = incrementIndex(index)
            if (index == -1) {
                break
            }

            if (turnUrls!![index].status == WebRtcTurnUrlStatus.OK) {
                return index
            }

            // Stopping after a full circle ends the loop even when no URL is OK.
            if (index == currentIndex) {
                break
            }
        }

        return -1
    }

    private fun incrementIndex(index: Int) : Int {
        var newIndex = index
        // -1 stays -1, so an unselected state never starts a search.
        if (newIndex != -1) {
            newIndex += 1
            if (newIndex >= turnUrls!!.size) {
                newIndex = when {
                    CONTINUOUS_INCREMENT -> 0
                    else -> -1
                }
            }
        }
        return newIndex
    }

    private fun isWebrtcProtocolBroken(turnUrl: TurnUrl): Boolean {
        // UDP and TLS follow the clientMediaEngine rules. The TCP check is a substring match on
        // the uppercased URL, so "?transport=tcp" matches TCP; the letters anywhere in the URL,
        // the host included, trigger it.
        val url = turnUrl.url.uppercase()
        val isTcpTransport = turnUrl.url.endsWith("?transport=tcp")

        if (!isTcpTransport && DeviceInfoHelper.getBrokenWebrtcUdp()) {
            return true
        }

        if (isTcpTransport && turnUrl.url.startsWith("turns:") && DeviceInfoHelper.getBrokenWebrtcTls()) {
            return true
        }

        return url.contains("TCP") && DeviceInfoHelper.getBrokenWebrtcTcp()
    }

    private fun remoteSettingsAvailable() {
        if (clientApplicationConfigurationProvider.getWebRtcTurnUrls() != null) {

            Timber.d("WebRTC received ${clientApplicationConfigurationProvider.getWebRtcTurnUrls()!!.size} TurnUrls from ClientAppSettings.")

            // Replaces any earlier list; currentIndex is not reset here.
            turnUrls = mutableListOf()

            for (turnUrl: TurnUrl in clientApplicationConfigurationProvider.getWebRtcTurnUrls()!!) {
                // if protocol is broken, omit it
                if (isWebrtcProtocolBroken(turnUrl)) {
                    continue
                }

                val turnUrlContainer = TurnUrlContainer(turnUrl)
                turnUrls?.add(turnUrlContainer)
            }
        }
    }

    /**
     * A URL ending in ?transport=tcp with a turns: scheme gives WebRtcTls, one ending in
     * ?transport=tcp otherwise gives WebRtcTcp, and any other URL gives WebRtcUdp. protocolName
     * and isSecuredTransport follow the same rules.
     */
    override fun clientMediaEngine(): ClientMediaEngine {
        return if (currentTurnUrl() != null) {
            if (currentTurnUrl()!!.url.endsWith("?transport=tcp")) {
                if (currentTurnUrl()!!.url.startsWith("turns:")) {
                    ClientMediaEngine.WebRtcTls
                } else {
                    ClientMediaEngine.WebRtcTcp
                }
            } else {
                ClientMediaEngine.WebRtcUdp
            }
        }
        else {
            ClientMediaEngine.None
        }
    }

    override fun currentTurnUrl(): TurnUrl? {
        return if (turnUrls != null && currentIndex > -1) {
            turnUrls!![currentIndex].turnUrl
        } else null
    }

    override fun isSecuredTransport(): Boolean {
        return if (currentTurnUrl() != null) {
            currentTurnUrl()!!.url!!.startsWith("turns:")
        } else false
    }

    override fun isUdpAvailable(): Boolean {
        return if (currentTurnUrl() != null) {
            // Any URL without the ?transport=tcp suffix is treated as UDP.
            !currentTurnUrl()!!.url!!.endsWith("?transport=tcp")
        } else false
    }

    override fun protocolName(): String {
        return if (currentTurnUrl() != null) {
            if (currentTurnUrl()!!.url.endsWith("?transport=tcp")) {
                if (currentTurnUrl()!!.url.startsWith("turns:")) {
                    "TLS"
                } else {
                    "TCP"
                }
            } else {
                "UDP"
            }
        } else ""
    }

    /**
     * Moves only when another OK URL exists or the current one is still OK; otherwise currentIndex
     * stays unchanged and the callback gets null.
     */
    override fun switchToNextTurnUrl(nextTurnUrlCallback: (turnUrl: TurnUrl?) -> Unit) {
        val newIndex = findNextCheckedTurnUrlIndex()
        if (newIndex > -1) {
            currentIndex = newIndex
            val nextTurnUrl = currentTurnUrl()
            Timber.d("WebRTC switching to next TurnUrl: ${nextTurnUrl?.url} (${nextTurnUrl?.ip}).")

            // save diagnostic info
            val networkDiagnosticResults = DeviceInfoHelper.getNetworkDiagnosticResults()
            // Records the engine of the newly selected URL in the shared diagnostic results.
            networkDiagnosticResults.clientMediaEngine = clientMediaEngine()

            nextTurnUrlCallback.invoke(nextTurnUrl)
        }
        else {
            Timber.d("WebRTC cannot switch to next TurnUrl.")
            nextTurnUrlCallback.invoke(null)
        }
    }

    /**
     * Tests the URLs one at a time. Each test block must call its callback once, and that call
     * starts the next test, so the chain advances only as callbacks arrive.
     */
    override fun testTurns(
            testBlock: (turnUrl: TurnUrl, callback: (WebRtcTurnUrlStatus) -> Unit) -> Unit,
            completionHandler : () -> Unit
    ) {
        try {

            var index = 0

            // lateinit lets the lambda pass itself on to the next test block.
            lateinit var testTurnsCallback: (newStatus: WebRtcTurnUrlStatus) -> Unit

            testTurnsCallback = { newStatus ->
                turnUrls!![index].status = newStatus

                val turnUrl = turnUrls!![index].turnUrl
                Timber.d("WebRTC setting status: $newStatus, for TurnUrl: ${turnUrl.url} (${turnUrl.ip}).")

                if (currentIndex == -1 && newStatus == WebRtcTurnUrlStatus.OK) {
                    // Only the first OK result becomes current; later OK results are recorded but
                    // leave the selection alone.
                    currentIndex = index
                    Timber.d("WebRTC selecting first TurnUrl: ${turnUrl.url} (${turnUrl.ip}).")
                }

                index++

                if (index < turnUrls!!.size) {
                    testBlock.invoke(turnUrls!![index].turnUrl, testTurnsCallback)
                } else {
                    completionHandler.invoke()
                }
            }

            // With no list or an empty one, the completion handler runs at once without any test.
            if (turnUrls != null && turnUrls!!.count() > 0) {
                testBlock.invoke(turnUrls!![index].turnUrl, testTurnsCallback)
            } else {
                completionHandler.invoke()
            }

        }
        catch (exception: Exception) {
            // Only exceptions raised on this call stack, including callbacks invoked synchronously
            // by testBlock, are caught and logged here.
            Timber.w("testTurns turnUrls:$turnUrls exception $exception")
        }
    }

    override fun turnsLoaded(): WebRtcTurnUrlManager.UrlsLoadStatus {
        return when {
            turnUrls == null -> WebRtcTurnUrlManager.UrlsLoadStatus.NOT_LOADED
            turnUrls!!.size == 0 -> WebRtcTurnUrlManager.UrlsLoadStatus.NOT_AVAILABLE
            else -> WebRtcTurnUrlManager.UrlsLoadStatus.LOADED
        }
    }
}

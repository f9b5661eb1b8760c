/*
 * Contract for choosing among TURN URLs: callers test them through supplied blocks, then read the
 * selected URL and the transport details derived from it.
 */
package com.zennotor.vcc.android.webrtc.turnurls

import com.zennotor.vcc.android.rest.ClientMediaEngine
import com.zennotor.vcc.android.rest.TurnUrl

interface WebRtcTurnUrlManager {

	/**
	 * NOT_LOADED means no list has arrived yet; NOT_AVAILABLE means a list arrived but holds no
	 * usable URL.
	 */
	enum class UrlsLoadStatus {
		NOT_LOADED,
		NOT_AVAILABLE,
		LOADED
	}

	fun currentTurnUrl(): TurnUrl?
	fun clientMediaEngine(): ClientMediaEngine
	fun isUdpAvailable(): Boolean
	fun isSecuredTransport(): Boolean
	fun protocolName(): String
	fun switchToNextTurnUrl(nextTurnUrlCallback : (turnUrl: TurnUrl?) -> Unit)
	fun testTurns(testBlock: (turnUrl: TurnUrl, callback: (WebRtcTurnUrlStatus) -> Unit) -> Unit, completionHandler: () -> Unit)
	fun turnsLoaded(): UrlsLoadStatus
}

/*
 * Pairs a BridgeHandler and request code with the contract's launch input.
 */
package bridge.contract

import com.sc.feature_webview.jsbridge.BridgeHandler

class BridgeRequest<I>(val handler: BridgeHandler, val requestCode: Int, val input: I)

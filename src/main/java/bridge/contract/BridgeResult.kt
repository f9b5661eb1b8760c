/*
 * Carries handler, request code and outcome; contracts use null and -1 without a request.
 */
package bridge.contract

import com.sc.feature_webview.jsbridge.BridgeHandler

class BridgeResult<T>(val handler: BridgeHandler?, val requestCode: Int, val result: T)

/*
 * Single-method callback through which a result is handed back as one string, named json.
 */
package com.sc.feature_webview.jsbridge.callback

public interface JsCallback {
    public fun onCallBack(json: String)
}

/*
 * Groups the three web view calls the bridge makes: registering interfaces, evaluating scripts and
 * loading URLs.
 */
package app.webbridge2

import android.webkit.ValueCallback

/** Host capabilities needed by [JsBridge]. */
interface WebViewHost {
    fun addJavascriptInterface(obj: Any, name: String)
    fun evaluateJavascript(script: String, callback: ValueCallback<String>?)
    fun pureLoadUrl(url: String)
}

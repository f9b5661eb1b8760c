/*
 * Puts one value into the page of a bridge web view: evaluates prefix + value + suffix there (the
 * prefix and suffix are the script around the value, as CordovaBaseFragment.injectPreLoginToken
 * writes its tokens), and hands the script's result to callback.
 */
package bridge

import android.webkit.ValueCallback
import android.webkit.WebView

fun injectValue(
    prefix: String,
    value: String?,
    suffix: String,
    webView: WebView,
    callback: ValueCallback<String>?,
) {
    webView.evaluateJavascript(prefix + value + suffix, callback)
}

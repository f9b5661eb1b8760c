package callback

import android.webkit.ValueCallback

/** Receives what a script evaluated for MultiPurposeWebView.sendMessage returns; nothing reads it. */
class JavascriptResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {}
}

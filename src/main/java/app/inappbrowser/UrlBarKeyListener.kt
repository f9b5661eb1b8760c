package app.inappbrowser

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler

class UrlBarKeyListener(private val handler: InAppBrowserHandler) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        val eventaction = event.action

        // If the event is a key-down event on the "enter" button
        if (eventaction == KeyEvent.ACTION_DOWN &&
            keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter pressed
            val et = handler.urlEditText
            val url = et?.text.toString()
            val webView = handler.webView
            if(webView != null) {
                val imm = handler.bridge.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(handler.urlEditText?.windowToken, 0)
                if (url.startsWith("http") || url.startsWith("file:")) {
                    webView.loadUrl(url)
                } else {
                    webView.loadUrl("http://$url")
                }
                webView.requestFocus()
            }
            // A key-down of Enter is consumed even when there is no web view, so the field never
            // receives it. Key-up events and other keys return false.
            handled = true
        }
        return handled
    }
}

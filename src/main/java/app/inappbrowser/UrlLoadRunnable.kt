/*
 * Takes one open request from the page's script and routes it by target. The target picks the host
 * web view, a dial intent, the handler's separate browser view or the thread-pool call. Every
 * collaborator comes from the handler: the whitelist service, the bridge, the logger and the
 * callback. The runnable itself keeps only its constructor values.
 */
package app.inappbrowser

import android.content.Intent
import android.net.Uri
import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler
import kotlin.jvm.internal.Ref

/**
 * Opens the url according to its target and reports the result to the js callback.
 */
class UrlLoadRunnable(private val target: String, private val url: String, private val handler: InAppBrowserHandler,
                      private val params: HashMap<String, String>?) : Runnable {
    override fun run() {
        var result = ""
        try {
            when (target) {
                "_self" -> {
                    // This is true for javascript: URLs and whitelisted URLs. It decides between
                    // the host web view and the handler's separate browser view.
                    var showWebpage = false
                    // in whitelist
                    if (url.startsWith("javascript:")) {
                        showWebpage = true
                    } else {
                        if (handler.service.isInWhiteList(url)) {
                            showWebpage = true
                        }
                    }
                    // apply filter geo, mailto or tel
                    when {
                        // For _self, geo and mailto links open nothing, but the callback below
                        // still fires with an empty result.
                        url.startsWith("geo:0,0?q=") || url.startsWith("mailto:") -> {
                            // nothing
                        }
                        url.startsWith("tel:") -> {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse(url)
                            handler.bridge.hostFragment.startActivity(intent)
                        }
                        else -> {
                            if(showWebpage) {
                                handler.bridge.hostWebView.loadUrl(url)
                            } else {
                                handler.showWebPage(url, params)
                            }
                        }
                    }
                }
                "_system" -> {
                    handler.let {
                        // Only this branch fills result. Every other path reports an empty string.
                        result = it.runOnThreadPool(url)
                    }
                }
                else -> {
                    handler.showWebPage(url, params)
                }
            }
        } catch (exception: Exception) {
            // The exception is logged and not rethrown, so the acknowledgement below is still
            // sent.
            handler.logger.logException(exception)
        }
        // send acknowledge to webpage - js side
        handler.apply {
            callback.success(result)
        }
    }

}

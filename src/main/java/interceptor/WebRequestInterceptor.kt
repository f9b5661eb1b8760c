/*
 * Answers a web view's resource request itself, or hands it to next (the web view client's default
 * handling) unchanged (DefaultHttpHandler; InterceptingWebViewClient calls it).
 */
package interceptor

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import kotlin.reflect.KFunction2

interface WebRequestInterceptor {
    fun intercept(
        next: KFunction2<WebView?, WebResourceRequest?, WebResourceResponse?>,
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse?
}

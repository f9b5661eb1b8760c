/*
 * Chrome client of the in-app browser's web view, built with the bridge callback of the call that
 * opened the browser. InAppBrowserHandler.FileChooserClient extends it for file choosing.
 */
package inappbrowser

import android.webkit.WebChromeClient
import com.sc.feature_webview.jsbridge.CallBackFunction

open class InAppBrowserChromeClient(val callback: CallBackFunction) : WebChromeClient()

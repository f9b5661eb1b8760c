/*
 * Base WebChromeClient of a bridge page; screens override window, progress and file-chooser events.
 */
package com.sc.feature_webview.jsbridge

import android.webkit.WebChromeClient

open class BridgeWebviewChromeClient : WebChromeClient()

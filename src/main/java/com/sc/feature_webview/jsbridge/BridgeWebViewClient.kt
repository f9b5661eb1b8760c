/*
 * Base WebViewClient of a bridge page; screens extend it (CordovaBaseFragment.CordovaWebViewClient)
 * and inject their scripts around the default page handling.
 */
package com.sc.feature_webview.jsbridge

import android.content.Context
import android.webkit.WebViewClient

open class BridgeWebViewClient(
    protected val bridgeTiny: BridgeTiny,
    protected val context: Context
) : WebViewClient()

/*
 * Hosts a Cordova web page with no title bar and no access token, and with window opening
 * overridden. Setup runs in a fixed order: widgets, back button and bridge web view must exist
 * before a script interface is attached and the page is loaded.
 */
package com.sc.feature_webview.ui.ral

import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.navArgs
import com.sc.feature_webview.bridge.AppsFlyerWebEventInterFace
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import crypto.StringLookup
import app.events.EventLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import web.args.WebFragmentArgs

@StabilityInferred(parameters = 0)
class  RalWebFragment : CordovaBaseFragment(), KoinComponent {

    private val args: WebFragmentArgs by navArgs()
    private val appsFlyerHandler by inject<EventLogger>()


    companion object {
    }
    override val title: String = StringLookup.lookup(28547)

    override val isShowTitleBar: Boolean = false
    override val isNeedAccessToken: Boolean = false

    override val isOverrideWindowOpen: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initWidgets(view)
        initBackButton()
        initBridgeWebView(savedInstanceState)
        // Gives page scripts access to the injected event logger under a looked-up name.
        bridgeWebView.addJavascriptInterface(
            AppsFlyerWebEventInterFace(appsFlyerHandler),
            StringLookup.lookup(28549)
        )
        // The url argument arrives as Base64 without line wrapping and is decoded to UTF-8 text.
        // Input that is not valid Base64 makes decode throw before anything loads.
        val data = Base64.decode(args.url, Base64.NO_WRAP)
        val url = String(data, Charsets.UTF_8)
        loadUrl(url)
    }
}

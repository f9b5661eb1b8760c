/*
 * Hosts an onboarding web page in a Cordova-based fragment that adds one extra JavaScript bridge
 * handler and loads a URL taken from navigation arguments. getDynamicHandlers supplies an
 * OnboardingBridgeHandler under a looked-up name. onViewCreated sets up the widgets, the back
 * button and the bridge web view before it loads the decoded URL.
 */
package com.sc.feature_webview.ui.rtobweb

import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.navigation.fragment.navArgs
import app.ekyc.CardCaptureBridgeHandler
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import crypto.StringLookup
import web.args.OnboardingWebFragmentArgs

/**
 * A simple [CordovaBaseFragment] subclass.
 */
class RtobOnboardingWebFragment : CordovaBaseFragment() {
    override val isShowTitleBar: Boolean
        get() = false

    override val isOverrideWindowOpen: Boolean
        get() = true

    override val title: String
        get() = StringLookup.get(25936)

    override val isNeedAccessToken: Boolean
        get() = false

    private val navArgs: OnboardingWebFragmentArgs by navArgs()

    override fun getDynamicHandlers(): Map<String, BridgeHandler> {
        val onboardingBridgeHandler = CardCaptureBridgeHandler(bridgeInterface)
        return mapOf(StringLookup.get(25935) to onboardingBridgeHandler)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initWidgets(view)
        initBackButton()
        initBridgeWebView(savedInstanceState)

        // The URL arrives Base64-encoded in the navigation arguments
        val base64Url = navArgs.url
        // The decoded bytes become a string in the platform default charset, and a malformed
        // Base64 argument makes decode throw IllegalArgumentException.
        loadUrl(String(Base64.decode(base64Url, Base64.NO_WRAP)))
    }

}

/*
 * Shows a Cordova-backed web page whose address arrives Base64-encoded in the navigation
 * arguments. The page hides the title bar, requires an access token and overrides window opening.
 */
package com.sc.feature_webview.ui.rtobweb

import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.navigation.fragment.navArgs
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import strings.StringLookup
import web.args.WebFragmentArgs

class RtobWebFragment : CordovaBaseFragment()
{
    private val args: WebFragmentArgs by navArgs()
    /**
     * Widgets, the back button and the bridge web view are set up before the decoded address is
     * loaded into it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initWidgets(view)
        initBackButton()
        initBridgeWebView(savedInstanceState)
        val decoded = Base64.decode(args.url,Base64.NO_WRAP).toString(Charsets.UTF_8)
        loadUrl(decoded)
    }

    override val title: String
        get() = StringLookup.get(35032)

    override val isNeedAccessToken: Boolean
        get() = true

    override val isOverrideWindowOpen: Boolean
        get() = true

    override val isShowTitleBar: Boolean
        get() = false
}

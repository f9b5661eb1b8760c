/*
 * Builds a Cordova web page URL from a configured template and the navigation arguments, then
 * loads it with no title bar and no access token.
 */
package com.sc.feature_webview.ui.npsweb

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.localization.AppConfig2
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import crypto.StringLookup
import npsargs.NpsCordovaArgs
import org.koin.android.ext.android.inject

class NpsCordovaFragment: CordovaBaseFragment() {
    private val args: NpsCordovaArgs by navArgs()
    val configService: AppConfig2 by inject()
    private val placeholder = StringLookup.get(19800)

    override val isShowTitleBar = false
    override val isOverrideWindowOpen = true
    override val isNeedAccessToken = false
    override val title: String = StringLookup.get(19801)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initWidgets(view)
        initBackButton()
        initBridgeWebView(savedInstanceState)

        // Fills the configured URL template with the navigation arguments
        var url = configService.primaryUrl.npsUrl
        // Nothing loads when args.url is null; otherwise every match of the placeholder in the
        // template is replaced by args.url.
        args.url?.let { it ->
            url = url.replace(placeholder, it)
            args.parameter?.let { parameter ->
                if (parameter.isNotEmpty()) url = url.replace(StringLookup.get(19803), parameter)
            }
            this.loadUrl(url)
        }
    }
}

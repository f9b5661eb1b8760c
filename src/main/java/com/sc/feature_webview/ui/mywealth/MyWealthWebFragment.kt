/*
 * Opens an SSO web screen on the MY_WEALTH route and requires an access token for it.
 */
package com.sc.feature_webview.ui.mywealth

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.sc.core_navigation.SSORoutes
import com.sc.feature_webview.ui.ssoweb.SSOWebFragment
import mywealthargs.MyWealthWebArgs

class MyWealthWebFragment : SSOWebFragment() {

    private val args: MyWealthWebArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated so the base view is set up before navigating, and
        // args.url is passed as the query parameters.
        viewModel.navigate(SSORoutes.MY_WEALTH, triggeredFrom = args.url)
    }

    override val isNeedAccessToken = true
}

/*
 * Opens the shared SSO web screen on the LIVE_FX route; super runs first so the base view and view
 * model are set up.
 */
package com.sc.feature_webview.ui.fxweb

import android.os.Bundle
import android.view.View

import com.sc.core_navigation.SSORoutes
import com.sc.feature_webview.ui.ssoweb.SSOWebFragment

class LiveFXWebFragment : SSOWebFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigate(SSORoutes.LIVE_FX)
    }
}

/*
 * Opens the CIP SSO route through the view model inherited from SSOWebFragment, not through the
 * CommonSSOFragment flow.
 */
package com.sc.feature_webview.ui.cipweb

import android.os.Bundle
import android.view.View
import com.sc.core_navigation.SSORoutes
import com.sc.feature_webview.ui.ssoweb.SSOWebFragment

/**
 * CIP Web Fragment - Display CIP SSO pages
 */
class CipWebFragment : SSOWebFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the base view setup is finished before navigating.
        viewModel.navigate(SSORoutes.CIP)
    }
}

/*
 * Opens the shared SSO web screen and sends its view model to the EQ_RWB route once the base view
 * setup has run.
 */
package com.sc.feature_webview.ui.eqrtobweb

import android.os.Bundle
import android.view.View

import com.sc.core_navigation.SSORoutes
import com.sc.feature_webview.ui.ssoweb.SSOWebFragment

class EqRtobWebFragment : SSOWebFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.navigate(SSORoutes.EQ_RWB)
    }
}

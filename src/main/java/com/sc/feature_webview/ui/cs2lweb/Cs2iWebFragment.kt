/*
 * Shows the CS2I single sign-on page on top of CommonSSOFragment. Navigation arguments set the
 * analytics entry point when the view is created. They also fill three request headers and are
 * appended to the sign-on URL together with the view model's current token parameters.
 */
package com.sc.feature_webview.ui.cs2lweb

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.cs2i.webview.Cs2iWebFragmentArgs
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment
import crypto.StringLookup
import org.koin.androidx.viewmodel.ext.android.viewModel

class Cs2iWebFragment : CommonSSOFragment() {

    private val cs2iViewModel: Cs2iWebViewModel by viewModel()
    private val navArgs by navArgs<Cs2iWebFragmentArgs>()

    override fun onUserAuthenticated() {
        // Setting isActive before calling super lets only the first callback through while the
        // flag stays true.
        if (!isActive) {
            isActive = true
            super.onUserAuthenticated()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StandardAnalytics.getInstance().setEntrypoint(navArgs.mobileEntryPoint)
    }

    override fun getRequestHeaders(): HashMap<String, String> {
        return HashMap<String, String>().also {
            it[StringLookup.get(6509)] = navArgs.journey
            it[StringLookup.get(6510)] = navArgs.cardno
            it[StringLookup.get(6511)] = navArgs.txn
        }
    }

    override fun getSsoSystem(): SSOSystem = SSOSystem.CS2I

    override fun openSsoUrl(url: String) {
        val tokenParams = cs2iViewModel.tokenParams.value
        val mobileEntryPoint = navArgs.mobileEntryPoint
        // The token text follows url with no separator, and its value is whatever the flow holds
        // at this moment.
        loadUrl(url + tokenParams + StringLookup.get(6513) + mobileEntryPoint)
    }

    override fun isNeedUseNativeHttp(): Boolean {
        return true
    }
}

/*
 * Loads the portfolio page into a Cordova web fragment with no title bar and an access token. Once
 * the user is authenticated, each uiState value is passed to a CommonSSOUrlStateHandlerImpl with
 * loadUrl and onBack, and getPiiUrl is launched to post the URL.
 */
package com.sc.feature_webview.ui.piiweb

import androidx.lifecycle.viewModelScope
import com.sc.feature_webview.common.CommonSSOUrlStateHandlerImpl
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import portfolio.PiiMyPortfolioWebViewModel

class PiiMyPortfolioWebFragment : CordovaBaseFragment() {
    override val isShowTitleBar: Boolean
        get() = false

    override val isNeedAccessToken: Boolean
        get() = true

    override val isOverrideWindowOpen: Boolean
        get() = true

    override val title: String
        get() = an_2.a(22200)

    private val viewModel: PiiMyPortfolioWebViewModel by viewModel()

    private val ssoUrlStateHandler = CommonSSOUrlStateHandlerImpl

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()

        viewModel.uiState.observe(viewLifecycleOwner) {
            ssoUrlStateHandler.handleLoadUrl(
                it,
                view,
                ::loadUrl,
                ::onBack,
            )
        }

        // Runs in viewModelScope, so the request is tied to the view model, not the fragment's
        // view, and is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.getPiiUrl()
        }
    }
}

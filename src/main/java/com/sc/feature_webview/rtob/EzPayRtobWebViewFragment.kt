/*
 * Shows a web screen that loads an SSO URL obtained from RtobSSOViewModel once the user is
 * authenticated. On authentication it finds the web, error and loading views and wires the
 * ObservedViews back and URL events to onBack and loadUrl. It then observes the view model's SSO
 * state: Loading and Error toggle the two views, and Success hands the URL to urlEvent. The
 * request starts last, from the navigation arguments, so every observer is in place before any
 * state can arrive.
 */
package com.sc.feature_webview.rtob

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieAnimationView
import com.sc.feature_webview.R
import com.sc.feature_webview.jsbridge.BridgeWebView
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.ui_utils.extensions.hide
import com.sc.ui_utils.extensions.show
import crypto.StringLookup
import navigation.ezpay.EzPayRtobWebViewFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Web view screen that requests an SSO URL for the EzPay RTOB flow and loads it.
 * @property viewModel fetches the SSO URL
 * @property navArgs navigation arguments
 * */
class EzPayRtobWebViewFragment : CordovaBaseFragment() {

    private val viewModel by viewModel<RtobSSOViewModel>()
    private val navArgs by navArgs<EzPayRtobWebViewFragmentArgs>()
    private val observedViews = ObservedViews()

    override val isNeedAccessToken: Boolean = false

    override val isShowTitleBar: Boolean = false

    override val isOverrideWindowOpen: Boolean = true

    override val title: String
        get() = StringLookup.get(34280)

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()

        // Each lookup yields null when the fragment has no view, and the later ?. calls on these
        // views then do nothing.
        val bridgeWebView = view?.findViewById<BridgeWebView>(R.id.webView)
        val errorView = view?.findViewById<ComposeView>(R.id.errorComposeView)
        val loadingView = view?.findViewById<LottieAnimationView>(R.id.loadingView)

        with(observedViews) {

            backEvent.observe(viewLifecycleOwner) {
                onBack()
            }

            urlEvent.observe(viewLifecycleOwner) { url ->
                loadUrl(url)
            }
        }

        viewModel.ssoStateEvent.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SSOState.Error -> {
                    observedViews.errorView?.show()
                    observedViews.loadingView?.hide()
                    // Setting backEvent is how the error branch reaches the onBack observer
                    // registered above.
                    observedViews.backEvent.value = null
                }

                SSOState.Loading -> {
                    observedViews.errorView?.hide()
                    observedViews.loadingView?.show()
                }

                is SSOState.Success -> {
                    observedViews.urlEvent.value = state.ssoUrlEntity.ssoUrl
                }
            }
        }

        // The views are stored before fetchSSO runs, so a state published by the request finds
        // them set.
        observedViews.apply {
            this.errorView = errorView
            this.loadingView = loadingView
        }

        // All seven navigation arguments are passed in declaration order, and fetchSSO decides how
        // each is used.
        with(navArgs) {
            viewModel.fetchSSO(
                link,
                maskedCardNumber,
                transactionDate,
                transactionAmount,
                transactionDescription,
                status,
                authCode
            )
        }
    }

}

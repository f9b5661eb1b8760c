/*
 * Once the user is authenticated, this picks a Target from the session's account kind and asks
 * UpdateProfileWebViewModel for a sign-on URL. It then hands each posted state to
 * CommonSSOUrlStateHandlerImpl, which either loads the URL into the Cordova page or goes back.
 */
package com.sc.feature_webview.ui.updateprofileweb

import app.session3.SessionResult
import com.sc.core_network.apollo.type.Target
import com.sc.feature_webview.common.CommonSSOUrlStateHandlerImpl
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import crypto.StringLookup
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateProfileWebFragment : CordovaBaseFragment() {

    private val ssoUrlStateHandler = CommonSSOUrlStateHandlerImpl

    private val viewModel: UpdateProfileWebViewModel by viewModel()

    override val isNeedAccessToken: Boolean get() = false
    override val title: String get() = StringLookup.get(38822)
    override val isOverrideWindowOpen: Boolean get() = false
    override val isShowTitleBar: Boolean get() = false

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()

        // The when covers both Status values, so a Target is always built, each from two
        // looked-up strings.
        val target = when (SessionResult().accountKind) {
            SessionResult.Status.Failure -> Target(StringLookup.get(38824), StringLookup.get(38825))
            SessionResult.Status.Success -> Target(StringLookup.get(38826), StringLookup.get(38827))
        }

        viewModel.getSSOUrl(target)
        // LiveData delivers its latest value on observe, so a state posted before this call still
        // reaches the handler.
        viewModel.state.observe(viewLifecycleOwner) {
            ssoUrlStateHandler.handleLoadUrl(
                ssoUrlState = it,
                rootView = view,
                onLoadUrl = { url ->
                    loadUrl(url)
                },
                onBack = { onBack() }
            )
        }
    }
}

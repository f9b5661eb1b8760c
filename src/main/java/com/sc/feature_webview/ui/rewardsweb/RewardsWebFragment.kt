/*
 * Shows the rewards web page in a Cordova-based fragment once the user is authenticated. On
 * authentication it starts observing the view model's SSO URL state. It then requests an SSO code
 * in a coroutine on the view model's scope and turns the result into an SSOUrlState. Each state
 * reaches handleSSOUrl, which passes it to the shared SSO handler to either load the URL or go
 * back.
 */
package com.sc.feature_webview.ui.rewardsweb

import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.feature_webview.common.CommonSSOUrlStateHandlerImpl
import com.sc.feature_webview.common.SSOUrlState
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import crypto.StringLookup
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.RewardsWebViewModel

/**
 * A simple [CordovaBaseFragment] subclass.
 */
class RewardsWebFragment : CordovaBaseFragment() {

    override val isShowTitleBar: Boolean
        get() = false

    override val isOverrideWindowOpen: Boolean
        get() = true

    override val title: String
        get() = StringLookup.get(48499)

    private val ssoUrlStateHandler = CommonSSOUrlStateHandlerImpl

    private val viewModel by viewModel<RewardsWebViewModel>()

    override val isNeedAccessToken: Boolean
        get() = false

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()

        // The observer is tied to the view lifecycle owner, so handleSSOUrl receives states only
        // while the view is active.
        viewModel.ssoUrlState.observe(viewLifecycleOwner, ::handleSSOUrl)

        // Fetches the SSO code and publishes the rewards URL built from it
        viewModel.viewModelScope.launch {
            when (val result = viewModel.ssoUrlUseCase.repository.getSsoUrl()) {
                is ApiResult.ErrorResult -> viewModel.ssoUrlState.setValue(SSOUrlState.Error(result.exception))
                is ApiResult.SuccessResult -> {
                    // The final URL is the configured rewards base URL, then a fixed looked-up
                    // string, then the returned SSO code, joined by plain concatenation without
                    // any encoding.
                    val ssoUrl = viewModel.configRepository.getConfig().rewardsUrl +
                        StringLookup.get(47741) + result.data.ssoCode
                    viewModel.ssoUrlState.setValue(SSOUrlState.Success(SSOUrlEntity(ssoUrl)))
                }
                is ApiResult.LoadingResult -> viewModel.ssoUrlState.setValue(SSOUrlState.Loading)
            }
        }
    }

    private fun handleSSOUrl(state: SSOUrlState) {
        ssoUrlStateHandler.handleLoadUrl(
            ssoUrlState = state,
            rootView = view,
            onLoadUrl = ::loadUrl,
            onBack = ::onBack
        )
    }

}

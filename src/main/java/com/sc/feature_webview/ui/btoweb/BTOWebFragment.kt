/*
 * Once the user is authenticated, the fragment fetches a BTO SSO URL and shows it in a Cordova web
 * view. The result of the request becomes an Error, Success or Loading state in the view model's
 * webViewState. The observer passes each state to the shared SSO URL state handler, which either
 * loads the URL or goes back.
 */
package com.sc.feature_webview.ui.btoweb

import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.feature_webview.common.CommonSSOUrlStateHandlerImpl
import com.sc.feature_webview.common.SSOUrlState
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import crypto.StringLookup
import app.network.response.ApiResult
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.BTOWebViewModel

class BTOWebFragment : CordovaBaseFragment() {
    private val ssoUrlStateHandler = CommonSSOUrlStateHandlerImpl
    private val viewModel: BTOWebViewModel by viewModel()

    override val title: String get() = StringLookup.lookup(25661)
    override val isNeedAccessToken: Boolean get() = false
    override val isOverrideWindowOpen: Boolean get() = true
    override val isShowTitleBar: Boolean get() = false

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()

        // The observer is bound to viewLifecycleOwner, so it stops getting states once the
        // fragment's view is destroyed.
        viewModel.webViewState.observe(viewLifecycleOwner) {
            ssoUrlStateHandler.handleLoadUrl(
                ssoUrlState = it,
                onLoadUrl = { url -> loadUrl(url) },
                onBack = { onBack() },
                rootView = view,
            )
        }

        // The request runs in the view model's scope, so it follows the view model's lifetime
        // rather than the view's.
        viewModel.viewModelScope.launch {
            // Any other ApiResult subtype leaves webViewState unchanged.
            when (val result = viewModel.cordovaSSOUseCase.ssoRepository.getBtoUrl()) {
                is ApiResult.ErrorResult ->
                    viewModel.webViewState.value = SSOUrlState.Error(result.exception)

                // Only the SSO URL is carried over; the entity's other fields keep their defaults
                is ApiResult.SuccessResult ->
                    viewModel.webViewState.value =
                        SSOUrlState.Success(SSOUrlEntity(result.data.ssoUrl))

                is ApiResult.LoadingResult ->
                    viewModel.webViewState.value = SSOUrlState.Loading

                else -> Unit
            }
        }
    }
}

/*
 * Shows a Cordova page whose URL is fetched once the user is authenticated. It first observes the
 * view model's URL state and then starts the request.
 */
package com.sc.feature_webview.ui.omfrtobweb

import androidx.lifecycle.viewModelScope
import com.sc.feature_webview.common.CommonSSOUrlStateHandlerImpl
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import crypto.StringLookup
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class OMFRtobWebFragment: CordovaBaseFragment() {

    private val viewModel: OMFRtobWebViewModel by viewModel()
    private val urlStateHandler = CommonSSOUrlStateHandlerImpl

    override val isShowTitleBar = false
    override val isOverrideWindowOpen = true
    override val isNeedAccessToken = false
    override val title: String get() = StringLookup.get(8946)

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        // The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        // Each state goes to the handler along with callbacks that load the URL or go back.
        viewModel.urlLiveData.observe(viewLifecycleOwner) { state ->
            urlStateHandler.handleLoadUrl(
                state,
                view,
                { url: String -> loadUrl(url) },
                { onBack() },
            )
        }

        viewModel.viewModelScope.launch {
            viewModel.getOmfRtobUrl()
        }
    }
}

/*
 * Shows an overseas web page in a Cordova fragment with a title bar and no access token. Once the
 * user is authenticated, it watches the view model's SSO URL result and loads the URL of any
 * Success. It then decodes the Base64 URL from the navigation arguments and posts it as a Success
 * for that observer to load.
 */
package com.sc.feature_webview.ui.overseas

import android.util.Base64
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_webview.common.SSOUrlState
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import crypto.StringLookup
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import overseas.OverseasViewModel
import overseas.OverseasWebArgs

@NoCoverageGenerated
class OverseasWebFragment: CordovaBaseFragment() {
    private val navArgs: OverseasWebArgs by navArgs()
    private val viewModel: OverseasViewModel by viewModel()
    override val title: String
        get() = StringLookup.get(11224)
    override val isNeedAccessToken = false
    override val isOverrideWindowOpen = false
    override val isShowTitleBar: Boolean = true

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        // Observation is tied to viewLifecycleOwner, so it ends with the fragment's view; states
        // other than Success are ignored.
        viewModel.ssoUrlResult.observe(viewLifecycleOwner) { state ->
            if (state is SSOUrlState.Success) {
                loadUrl(state.entity.ssoUrl!!)
            }
        }

        // The URL arrives Base64-encoded in the navigation arguments
        val decodedUrl = String(Base64.decode(navArgs.url, Base64.DEFAULT))

        viewModel.viewModelScope.launch {
            viewModel.ssoUrlResult.value = SSOUrlState.Success(SSOUrlEntity(decodedUrl))
        }
    }

}

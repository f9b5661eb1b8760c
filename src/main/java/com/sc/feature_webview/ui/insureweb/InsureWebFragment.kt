/*
 * Shows an insurance web page in a Cordova container with no title bar. On view creation it
 * observes the view model's URL state so the shared SSO handler loads each URL or goes back, then
 * fetches a banca URL using the navigation arguments.
 */
package com.sc.feature_webview.ui.insureweb

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.webview.InsureWebFragmentArgs
import app.webview.InsureWebViewModel
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.feature_webview.common.CommonSSOUrlStateHandlerImpl
import com.sc.feature_webview.common.SSOUrlState
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import crypto.StringLookup
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class InsureWebFragment : CordovaBaseFragment() {

    private val viewModel: InsureWebViewModel by viewModel()
    private val navArgs: InsureWebFragmentArgs by navArgs()
    private val sharedStateHandler = CommonSSOUrlStateHandlerImpl

    override val isShowTitleBar: Boolean = false

    override val title: String
        get() = StringLookup.a(27737)

    override val isNeedAccessToken: Boolean = true

    override val isOverrideWindowOpen: Boolean = true

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Setup is skipped when the fragment is not attached.
        if (isAdded) {
            // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
            viewModel.state.observe(viewLifecycleOwner) { state ->
                sharedStateHandler.handleLoadUrl(
                    state,
                    this@InsureWebFragment.view,
                    { url -> loadUrl(url) },
                    { onBack() }
                )
            }
            val model = viewModel
            // A null or empty keyName falls back to a StringLookup string, while param falls back
            // only when null, so an empty param is passed as is.
            val keyName = navArgs.keyName?.takeIf { it.isNotEmpty() } ?: StringLookup.a(27739)
            val param = navArgs.param ?: StringLookup.a(27740)
            // Fetch the banca URL and publish it as a successful SSO state
            model.viewModelScope.launch {
                val urlState = model.state
                // Runs in viewModelScope, so the fetch follows the view model's lifetime rather
                // than the view's.
                val url = model.repository.ssoRepository.getBancaUrl(keyName, param)
                urlState.value = SSOUrlState.Success(SSOUrlEntity(url))
            }
        }
    }
}

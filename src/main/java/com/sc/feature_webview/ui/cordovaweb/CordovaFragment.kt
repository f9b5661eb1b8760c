/*
 * Shows a bridge web view whose target URL arrives Base64-encoded in the navigation args. The
 * title, title bar, access-token, window.open and overview-mode flags all come straight from those
 * args. The title style decodes the URL and switches to Popup when it contains a looked-up marker.
 * When the view is created, obtainUrl subscribes the shared state handler to the view model's
 * uiState. It then posts Success with the decoded URL, and the handler is given loadUrl and onBack
 * as its callbacks.
 */
package com.sc.feature_webview.ui.cordovaweb

import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.webview.args.CordovaFragmentArgs
import cordova.CordovaViewModel
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.feature_webview.common.CommonSSOUrlStateHandlerImpl
import com.sc.feature_webview.common.SSOUrlState
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.feature_webview.ui.base.TitleStyle
import crypto.StringLookup
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

open class CordovaFragment : CordovaBaseFragment() {
    private val viewModel by viewModel<CordovaViewModel>()
    private val args by navArgs<CordovaFragmentArgs>()
    private val ssoUrlStateHandler = CommonSSOUrlStateHandlerImpl

    final override val title: String
        get() = args.title ?: StringLookup.get(44488)

    final override val isShowTitleBar: Boolean
        get() = args.isShowTitleBar

    final override val titleStyle: TitleStyle
        get() {
            // Nothing is cached, so the URL is decoded again on every read of this property.
            val decodedUrlString = decodeBase64(args.url)
            return if (decodedUrlString.contains(StringLookup.get(44489))) {
                TitleStyle.Popup
            } else {
                TitleStyle.Normal
            }
        }

    final override val isNeedAccessToken: Boolean
        get() = args.needAccessToken

    final override val isOverrideWindowOpen: Boolean
        get() = args.overrideWindowOpen

    final override val isLoadOverviewMode: Boolean
        get() = args.loadOverviewMode

    final override fun initBridgeWebView(savedInstanceState: Bundle?) {
        super.initBridgeWebView(savedInstanceState)
        // Both settings are only changed in overview mode; otherwise they stay as super left them.
        if (args.loadOverviewMode) {
            bridgeWebView.settings.useWideViewPort = true
            bridgeWebView.settings.loadWithOverviewMode = true
        }
    }

    /**
     * Open so that subclasses can change how the URL argument is decoded; the decoded bytes are
     * read as UTF-8.
     */
    open fun decodeBase64(base64String: String): String {
        val data = Base64.decode(base64String, Base64.NO_WRAP)
        return String(data, Charsets.UTF_8)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        obtainUrl()
    }

    fun obtainUrl() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume for a
        // recreated view.
        viewModel.uiState.observe(viewLifecycleOwner) { state: SSOUrlState ->
            ssoUrlStateHandler.handleLoadUrl(
                state, view, { url -> loadUrl(url) },
                { onBack() })
        }
        val cordovaViewModel = viewModel
        val url = decodeBase64(args.url)
        // Each onViewCreated posts the decoded URL again, so a recreated view loads it once more.
        // Posting happens on viewModelScope's main dispatcher, where LiveData.setValue must run.
        cordovaViewModel.viewModelScope.launch {
            cordovaViewModel.uiState.value = SSOUrlState.Success(SSOUrlEntity(url))
        }
    }
}

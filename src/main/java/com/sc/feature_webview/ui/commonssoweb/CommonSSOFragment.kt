/*
 * Runs a shared SSO web flow: once the user is authenticated, it observes the view model's state
 * and asks it for the url of the subclass's SSO system with the subclass's params. It then loads
 * the url or shows an error. Subclasses supply the system and params and may replace loading,
 * fetching or the error UI, while the title, window handling and title bar are fixed.
 */
package com.sc.feature_webview.ui.commonssoweb

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_utils.hasContent
import com.sc.feature_webview.R
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.feature_webview.ui.cs2lweb.Cs2iWebFragment
import com.sc.feature_webview.ui.error.ErrorView
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.toolBarLocal
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session3.SsoParamsProvider
import strings.StringLookup

/**
 * CommonSSOFragment - Unified base for SSO web fragments.
 *
 * Features:
 * - Override getSsoSystem() to specify the SSO system
 * - Override getRequestHeaders() for system-specific params
 * - Shared: URL fetching, error handling, loading state
 */
abstract class CommonSSOFragment : CordovaBaseFragment() {

    /**
     * LiveData delivers its latest value to each new observer, so an observer added later still
     * gets the current result.
     */
    protected val viewModel: CommonSSOViewModel by viewModel()

    protected var isActive: Boolean = false

    abstract fun getSsoSystem(): SSOSystem

    /** Params passed along when fetching the SSO url. */
    open fun getRequestHeaders() = HashMap<String, String>()

    final override fun onDestroy() {
        super.onDestroy()
        isActive = false
    }

    open fun openSsoUrl(url: String) {
        loadUrl(url)
    }

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        // Observing starts only after authentication and is tied to the view lifecycle; the
        // initial Start value is delivered at once and shows loading.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SsoState.Start -> showLoading()
                is SsoState.UrlReady -> {
                    openSsoUrl(state.entity.ssoUrl!!)
                }
                is SsoState.Redirect -> {
                    hideLoading()
                    // Redirect carries the error message in url and the error code in state.
                    showError(state.url, state.state)
                }
            }
        }

        // The fetch comes after the observer is set, and it resets the state to Start first.
        fetchSsoUrl()
    }

    private fun showError(message: String, code: String) {
        TrackGenericPopupErrorUtils.trackErrorPage(message)
        view?.findViewById<ComposeView>(R.id.errorComposeView)?.setContent {
            ErrorContent(message, code)
        }
    }

    @Composable
    open fun ErrorContent(message: String, code: String) {
        var dismissed by remember { mutableStateOf(false) }

        // Navigates up at most once, ignoring any failure while doing so.
        val onDismissOnce: () -> Unit = {
            runCatching {
                if (!dismissed) {
                    dismissed = true
                    this@CommonSSOFragment.findNavController().popBackStack()
                }
            }
        }

        when {
            // A message or code without content falls back to the generic error view; when both
            // are present, the titled bottom sheet is shown.
            !hasContent(message) || !hasContent(code) -> {
                ErrorView(dismissErrorView = onDismissOnce)
            }
            else -> {
                // The button and dismissing both go through the once-only guard.
                ProtonBottomSheetDialogContent(
                    icon = ProtonIcons.WarningCircle,
                    message = message,
                    dialogMode = DialogMode.Info,
                    title =
                    toolBarLocal.current.translate(StringLookup.get(8967), null),
                    onPrimaryButtonClick = onDismissOnce,
                    onDismiss = onDismissOnce,
                )
            }
        }
    }

    open fun fetchSsoUrl() {
        // onGetSsoToken is null, so the returned token is not handed back to the fragment.
        viewModel.fetchSsoUrl(
            ssoSystem = getSsoSystem(),
            paramsProvider = object : SsoParamsProvider {
                override fun getParams(system: SSOSystem): HashMap<String, String> {
                    // The system argument is ignored; the same subclass headers are returned
                    // whatever system is asked for.
                    return getRequestHeaders()
                }
            },
            onGetSsoToken = null
        )
    }

    final override val title: String = StringLookup.get(8964)

    /**
     * True only when this instance is a Cs2iWebFragment, so that subclass needs an access token
     * without overriding this method.
     */
    override val isNeedAccessToken: Boolean get() = this is Cs2iWebFragment

    final override val isOverrideWindowOpen: Boolean = true

    final override val isShowTitleBar: Boolean = false
}

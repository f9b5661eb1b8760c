/*
 * Shows a service web page in a Cordova-based fragment and feeds that page values through the
 * bridge web view. checkUserIsCurrentlyLoggedIn calls onUserAuthenticated when an authenticated
 * account already exists. onUserAuthenticated then observes the view model's uiState and requests
 * the service URL, choosing the SSO system from redirId. Every uiState emission, and every page
 * start, pushes session data, SSO tokens and the login state into the web view again. A Loading
 * state shows the animation, Success loads the URL, and Error shows a bottom-sheet dialog.
 */
package com.sc.feature_webview.ui.serviceweb

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import bridge.injectValue
import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.feature_webview.ui.home.BridgeViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import app.common.AppInfoProvider
import app.common.TitleProvider
import crypto.StringLookup
import app.localization.CommonStrings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session3.SessionStore
import app.session3.SsoParamsProvider
import service.web.ServiceWebFragmentArgs

class ServiceWebFragment : CordovaBaseFragment() {
    /**
     * redirId decides the SSO system, whether session data is injected and whether an access token
     * is needed.
     */
    private val navArgs: ServiceWebFragmentArgs by navArgs()
    val viewModel: ServiceWebViewModel by viewModel()
    private val bridgeViewModel: BridgeViewModel by viewModel()
    val deviceInfoProvider: TitleProvider by inject()
    private val sessionManager: SessionStore by inject()
    private val accountProvider: AppInfoProvider by inject()

    override val title: String = StringLookup.lookup(13709)

    /**
     * LiveData delivers the current value to a new observer once the view lifecycle is active, so
     * an account that starts unauthenticated also reaches onUserUnauthenticated. This observer
     * never calls onUserAuthenticated, so signing in later does not trigger it from here.
     */
    override fun checkUserIsCurrentlyLoggedIn() {
        val activeAccountExist =
            authenticationRequiredViewModel.authState.value?.enabled == true
        if (activeAccountExist) {
            onUserAuthenticated()
        }
        authenticationRequiredViewModel.authState.observe(viewLifecycleOwner) { authState ->
            if (!authState.enabled) {
                onUserUnauthenticated()
            }
        }
    }

    /**
     * Runs at each page start so the bridge values exist before page scripts read them.
     */
    override fun onPageStartedInject() {
        super.onPageStartedInject()
        injectSessionData()
        injectSsoCredentials()
        injectLoginState()
    }

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()

        // The observer is bound to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            // Bridge values are refreshed on every URL state change
            injectSessionData()
            injectSsoCredentials()
            injectLoginState()
            when (state) {
                is ServiceWebViewModel.UrlState.Loading -> {
                    loadingView.visibility = View.VISIBLE
                    loadingView.playAnimation()
                }

                is ServiceWebViewModel.UrlState.Success -> {
                    loadUrl(state.url)
                }

                is ServiceWebViewModel.UrlState.Error -> {
                    hideLoading()
                    // Dismissing goes through the view model, so the dialog is cleared by the view
                    // model's state handling rather than by this fragment.
                    val acknowledgeErrorCallback: () -> Unit = {
                        viewModel.dismissErrorView()
                    }
                    composeView.isVisible = true
                    composeView.setContent {
                        ProtonComposeTheme {
                            ProtonBottomSheetDialogContent(
                                modifier = Modifier.testTag(StringLookup.lookup(43417)),
                                onPrimaryButtonClick = acknowledgeErrorCallback,
                                dialogMode = DialogMode.Error,
                                icon = ProtonIcons.XCircle,
                                title = CommonStrings.CommonErrors.unableToProcess(),
                                primaryButtonText = CommonStrings.CommonButtons.okButton()
                            )
                        }
                    }
                }
            }
        }

        // getParams builds a new map on each call and decides from redirId, not from the ssoSystem
        // argument. An SSO redirect gets two entries, both set to DATA_LOCKER_V3's value. Any
        // other redirId gets one entry set to HELPANDSERVICE's value.
        val preActionParams = object : SsoParamsProvider {
            override fun getParams(ssoSystem: SSOSystem) = HashMap<String, String>().apply {
                if (viewModel.isSsoRedirect(navArgs.redirId)) {
                    put(StringLookup.lookup(36126), SSOSystem.DATA_LOCKER_V3.value)
                    put(StringLookup.lookup(36127), SSOSystem.DATA_LOCKER_V3.value)
                } else {
                    put(StringLookup.lookup(36126), SSOSystem.HELPANDSERVICE.value)
                }
            }
        }

        viewModel.getServiceUrl(
            redirId = navArgs.redirId,
            system = when {
                viewModel.isSsoRedirect(navArgs.redirId) -> SSOSystem.DATA_LOCKER_V3
                else -> SSOSystem.HELPANDSERVICE
            },
            params = preActionParams
        )
    }

    override val isShowTitleBar: Boolean = false

    override val isOverrideWindowOpen: Boolean = false

    private fun injectLoginState() {
        // Binds one of two looked-up values depending on viewModel.isEnabled. The null last
        // argument passes no callback.
        val currentState = when {
            viewModel.isEnabled -> StringLookup.lookup(13714)
            else -> StringLookup.lookup(13715)
        }
        injectValue(
            StringLookup.lookup(13716), currentState, StringLookup.lookup(13717), bridgeWebView, null
        )
    }

    override fun isBCPModeEnabled(): Boolean = true

    private fun injectSsoCredentials() {
        // Skipped unless redirId is an SSO redirect. The token state is read at call time, so each
        // re-injection sends the latest access and refresh tokens.
        if (viewModel.isSsoRedirect(navArgs.redirId)) {
            val tokenState = bridgeViewModel.primaryTokenState.value
            injectValue(
                StringLookup.lookup(13718),
                tokenState.accessToken, StringLookup.lookup(13719), bridgeWebView, null
            )
            injectValue(
                StringLookup.lookup(13720),
                tokenState.refreshToken, StringLookup.lookup(13719), bridgeWebView, null
            )
        }
    }

    /**
     * True when redirId contains either of the two looked-up substrings.
     */
    override val isNeedAccessToken: Boolean
        get() = navArgs.redirId.contains(StringLookup.lookup(13710)) || navArgs.redirId.contains(StringLookup.lookup(13711))

    private fun injectSessionData() {
        // Only redirIds that contain the looked-up substring receive this block. It sends the base
        // URL, the connection flag, the build flavor, the session id and the title provider's
        // value.
        if (navArgs.redirId.contains(StringLookup.lookup(13721))) {
            injectValue(
                StringLookup.lookup(13722), viewModel.baseUrl, StringLookup.lookup(13723), bridgeWebView, null
            )
            // The Boolean isConnected is joined into the script text as "true" or "false" between
            // two looked-up fragments. The script then runs directly in the bridge web view rather
            // than going through BindingUtil.
            bridgeWebView.evaluateJavascript(
               StringLookup.lookup(13724) + viewModel.isConnected + StringLookup.lookup(13723), null
            )
            injectValue(
                StringLookup.lookup(13725),
                accountProvider.getBuildFlavor(), StringLookup.lookup(13723), bridgeWebView, null
            )
            injectValue(
                StringLookup.lookup(13726), sessionManager.sessionId, StringLookup.lookup(13723),
                bridgeWebView, null
            )
            injectValue(
                StringLookup.lookup(13727), deviceInfoProvider.getTitle(), StringLookup.lookup(13723),
                bridgeWebView, null
            )
        }
    }
}

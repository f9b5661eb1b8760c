/*
 * Shows a Cordova-based web view that loads a single sign-on URL for a destination chosen from
 * navigation arguments, once the user is authenticated. After authentication it subscribes to the
 * view model's state and then asks the view model for a URL. The state then drives the screen:
 * Ready loads the URL, Unavailable shows the loading animation, and Empty shows an error bottom
 * sheet whose button calls dismissErrorView. Every time a page starts loading, the fragment
 * injects the SSO token into the page, and for the THANKS destination it also injects the
 * URL-encoded navigation params.
 */
package com.sc.feature_webview.ui.openbankingweb

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import bridge.injectValue
import androidx.navigation.fragment.navArgs
import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import app.localization.CommonStrings
import io.ktor.http.encodeURLParameter
import navigation.openbanking.OpenBankingWebViewFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import strings.StringLookup
import kotlinx.coroutines.launch

class HkIADSOpenBankingWebViewFragment : CordovaBaseFragment() {

    private val navArgs: OpenBankingWebViewFragmentArgs by navArgs()

    private val viewModel: OpenBankingViewModel by viewModel()

    override val title: String
        get() = StringLookup.get(23982)

    override fun isBCPModeEnabled(): Boolean = true

    override val isNeedAccessToken: Boolean = false

    override val isOverrideWindowOpen: Boolean = false

    override val isShowTitleBar: Boolean = false

    /**
     * If the auth state is already enabled, authentication runs at once. The observer then calls
     * onUserUnauthenticated whenever a disabled state is delivered. A null state triggers neither
     * branch.
     */
    override fun checkUserIsCurrentlyLoggedIn() {
        if (authenticationRequiredViewModel.authState.value?.enabled == true) {
            onUserAuthenticated()
        }
        authenticationRequiredViewModel.authState.observe(viewLifecycleOwner) {
            if (!it.enabled) {
                onUserUnauthenticated()
            }
        }
    }

    fun injectTransferToken() {
        // The token comes from whichever state is current when the page starts, not only from
        // Ready.
        val ssoToken = viewModel.state.value.entity.accessToken
        injectValue(StringLookup.get(23983), ssoToken, StringLookup.get(23984), bridgeWebView, null)
    }

    override fun onPageStartedInject() {
        super.onPageStartedInject()
        injectTransferToken()
        // An unknown or blank destination resolves to null, so only an exact THANKS match injects
        // the params.
        if (resolveDestination() == HkIADSOpenBankingWebViewDestinationEnum.THANKS) {
            // With false, spaces become %20 rather than +, and other reserved characters are
            // percent-encoded.
            val encodedParams = navArgs.params.encodeURLParameter(false)
            injectValue(StringLookup.get(23985), encodedParams, StringLookup.get(23986), bridgeWebView, null)
        }
    }

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        // The subscription is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // It is registered before getUrl so that the state that call produces is handled.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is OpenBankingViewModel.OpenBankingState.Ready -> {
                    loadUrl(it.entity.ssoUrl!!)
                }

                is OpenBankingViewModel.OpenBankingState.Initial -> {
                    loadingView.visibility = View.VISIBLE
                    loadingView.playAnimation()
                }

                is OpenBankingViewModel.OpenBankingState.Default -> {
                    hideLoading()
                    composeView.apply {
                        visibility = View.VISIBLE
                        setContent {
                            ProtonComposeTheme {
                                ProtonBottomSheetDialogContent(
                                    modifier = Modifier.testTag(
                                        StringLookup.get(5481)
                                    ),
                                    icon = ProtonIcons.XCircle,
                                    title = CommonStrings.CommonErrors.unableToProcess(),
                                    dialogMode = DialogMode.Error,
                                    primaryButtonText = CommonStrings.CommonButtons.okButton(),
                                    onPrimaryButtonClick = {
                                        viewModel.dismissErrorView()
                                    },
                                )
                            }
                        }
                    }
                }
            }

        }
        // A missing, blank or unmatched destination falls back to MANAGE. For example, a
        // destination of "" resolves to null and then to MANAGE.
        val destination = resolveDestination() ?: HkIADSOpenBankingWebViewDestinationEnum.MANAGE
        viewModel.viewModelScope.launch { viewModel.getUrl(destination) }

    }

    /**
     * Scans the enum values in order and compares each destination string exactly, so the
     * comparison is case-sensitive and the first match wins.
     */
    fun resolveDestination(): HkIADSOpenBankingWebViewDestinationEnum? {
        val destination = navArgs.destination
        if (destination.isNullOrBlank())
            return null
        HkIADSOpenBankingWebViewDestinationEnum.values().forEach {
            if (it.destination == destination)
                return it
        }
        return null
    }


}

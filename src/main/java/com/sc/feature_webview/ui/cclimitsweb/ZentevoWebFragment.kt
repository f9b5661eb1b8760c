/*
 * Shows a page from an SSO URL inside a bridge web view, with no title bar and no access token.
 * onViewCreated sets up the widgets and web view first, then observes the view model's state, and
 * only then asks it to fetch the URL with parameters built from the navigation entry point. Every
 * state emission and every page start injects the current SSO token into the page. The first ready
 * state loads the URL exactly once, and an error state replaces the loading animation with a
 * bottom-sheet error whose button dispatches navigation.
 */
package com.sc.feature_webview.ui.cclimitsweb

import android.os.Bundle
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import eqwhbtf.an_2
import app.i18n.Translations
import zentevo.web.ZentevoWebFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session3.SsoParamsProvider
import strings.BcpStrings
import bridge.injectValue
import java.util.HashMap

class ZentevoWebFragment : CordovaBaseFragment() {

    private val navArgs: ZentevoWebFragmentArgs by navArgs()
    private val viewModel: ZentevoWebViewModel by viewModel()

    // Set once the SSO URL has been loaded, so later emissions don't reload the page
    @JvmField var urlLoaded = false
    override val title: String
        get() = an_2.a(39457)
    override val isShowTitleBar: Boolean = false
    override fun isBCPModeEnabled(): Boolean = true
    override val isNeedAccessToken: Boolean = false
    override val isOverrideWindowOpen: Boolean = false

    // Passes the current SSO token into the page via the bridge web view
    fun injectTransferToken() {
        // Reads the entity of whatever state is current, so before a ready state the token comes
        // from the fixed placeholder entity of LoadingState or ErrorState.
        val token = viewModel.uiState.value.entity.accessToken
        injectValue(an_2.a(39458), token, an_2.a(39459), this.bridgeWebView, null)
    }

    /**
     * Injecting again on every page start keeps the token available after the web view navigates
     * to a new page, not just on the first load.
     */
    override fun onPageStartedInject() {
        super.onPageStartedInject()
        injectTransferToken()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        initWidgets(view)
        initBackButton()
        initBridgeWebView(bundle)
        // The bridge web view is new with this view, so it has not loaded the URL yet
        urlLoaded = false

        // The LiveData is bound to viewLifecycleOwner, so observation ends with the view, and it
        // delivers the latest value on subscribe, so the first callback is usually LoadingState.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            injectTransferToken()
            when (state) {
                is ZentevoWebViewModel.UrlState.LoadingState -> {
                    loadingView.apply {
                        visibility = View.VISIBLE
                        playAnimation()
                    }
                }

                is ZentevoWebViewModel.UrlState.UrlReadyState -> {
                    // Later ready states reaching this view's observer, such as the result of the
                    // fetch below, would otherwise reload the page in the same web view.
                    if (!urlLoaded) {
                        loadUrl(state.entity.ssoUrl!!)
                        this.urlLoaded = true
                    }
                }

                is ZentevoWebViewModel.UrlState.ErrorState -> {
                    // The error path stops the loading animation and shows the Compose view in its
                    // place.
                    hideLoading()
                    composeView.visibility = View.VISIBLE
                    composeView.setContent {
                        ProtonComposeTheme {
                            ProtonBottomSheetDialogContent(
                                modifier = Modifier.testTag(an_2.a(30332)),
                                icon = ProtonIcons.XCircle,
                                title = Translations.translateInScope(BcpStrings.CommonTitle.target()),
                                dialogMode = DialogMode.Error,
                                message = Translations.translateInScope(BcpStrings.Labels.description()),
                                onPrimaryButtonClick = {
                                    viewModel.navigator.dispatch { it.popBackStack() }
                                }
                            )
                        }
                    }
                }
            }
        }
        // Called after the observer is registered, so each onViewCreated starts a new fetch whose
        // result reaches the observer above.
        viewModel.getZentevoUrl(SSOSystem.ZENTEVO, object : SsoParamsProvider {
            override fun getParams(system: SSOSystem): HashMap<String, String> {
                return HashMap<String, String>().apply {
                    // The entry point comes from the navigation arguments, and one shared value is
                    // stored under two further keys.
                    put(an_2.a(23347), navArgs.entryPoint)
                    val value = an_2.a(23349)
                    put(an_2.a(23348), value)
                    put(an_2.a(23350), value)
                }
            }
        })
    }
}

/*
 * Asks the view model for a destination URL built from a navigation argument and an optional
 * deep-link Intent, then shows whatever page state the view model reports. onViewCreated starts
 * the lookup on a background coroutine and registers an observer on the view model's uiState, and
 * that observer alone decides what appears. A URL state sets up one of two mutually exclusive
 * title bars and loads the page. A default state shows a loading animation, and a blank state
 * shows an error sheet. Close and share taps are passed to listener objects that receive this
 * fragment and the current uiConfig.
 */
package com.sc.feature_webview.ui.webcommondeeplink

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.state2.PageSource
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.feature_webview.R
import com.sc.feature_webview.ui.secureweb.SecureWebViewBridgeFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import eqwhbtf.an_2
import app.localization.CommonStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webview.common.WebCommonWebviewFragmentArgs
import org.koin.android.ext.android.inject
import webview.WebViewCloseClickListener
import webview.WebViewPopupCloseClickListener
import webview.ui.WebViewShareClickListener
import webview.ui.WebViewShareListener

/**
 * Uses webView, loadingView, errorView and loadUrl, none of which are declared in this class.
 */
class WebCommonWebviewFragment : SecureWebViewBridgeFragment() {

    /**
     * Resolved from Koin on first access rather than at construction.
     */
    private val viewModel: WebCommonWebViewViewModel by inject()
    private val navArgs: WebCommonWebviewFragmentArgs by navArgs()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup returns nothing here; its outcome reaches the screen only through uiState,
        // which the observer below handles.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val action = navArgs.system
            // Null when the arguments lack that Intent or the Intent carries no data; the null is
            // passed on unchanged.
            val deeplink = arguments?.getParcelable<Intent>(an_2.a(46788))?.data?.toString()
            viewModel.getDestinationUrl(action, deeplink)
        }

        // Bound to viewLifecycleOwner, so updates stop arriving once the fragment's view is
        // destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) { homeState ->
            when (homeState) {
                is PageSource.UrlSource -> {

                    // If uiConfig is null, neither title bar is touched, but the URL is still
                    // loaded below.
                    viewModel.uiConfig?.let { uiConfig ->
                        val titlePopup = this.view?.findViewById<View>(R.id.webview_popup_title_bar)
                        val title = this.view?.findViewById<View>(R.id.webview_title_bar)
                        // A style equal to the string from an_2.a selects the popup bar; any other
                        // value, including an empty one, selects the standard bar.
                        if (uiConfig.style == an_2.a(46778)) {
                            val closePopupClickArea =
                                titlePopup?.findViewById<FrameLayout>(R.id.popup_click_area_close)
                            val popupTitle =
                                titlePopup?.findViewById<TextView>(R.id.popup_web_bar_title)
                            val popupClickAreaShare =
                                titlePopup?.findViewById<FrameLayout>(R.id.popup_click_area_share)
                            // Hiding the standard bar here, and the popup bar in the other branch,
                            // keeps only one bar on screen.
                            title?.visibility = View.GONE
                            titlePopup?.visibility =
                                if (uiConfig.isShowHeader) View.VISIBLE else View.GONE
                            // Share is only shown together with the header
                            popupClickAreaShare?.visibility =
                                if (!(!uiConfig.isShowShareBtn || !uiConfig.isShowHeader)) View.VISIBLE else View.GONE
                            popupTitle?.text = uiConfig.title
                            closePopupClickArea?.setOnClickListener(
                                WebViewPopupCloseClickListener(
                                    context = this,
                                    uiConfig = uiConfig
                                )
                            )
                            popupClickAreaShare?.setOnClickListener(
                                WebViewShareListener(
                                    fragment = this,
                                    uiConfig = uiConfig
                                )
                            )
                        } else {
                            val closeClickArea =
                                title?.findViewById<FrameLayout>(R.id.titlebar_click_area_close)
                            val titleWebbar =
                                title?.findViewById<TextView>(R.id.titlebar_webbar_title)
                            val titleClickAreaShare =
                                title?.findViewById<FrameLayout>(R.id.titlebar_click_area_share)
                            titlePopup?.visibility = View.GONE
                            title?.visibility =
                                if (uiConfig.isShowHeader) View.VISIBLE else View.GONE
                            // Visible only when isShowShareBtn and isShowHeader are both true, for
                            // example shareBtn true and header false gives !(false || true), which
                            // is false, so GONE.
                            titleClickAreaShare?.visibility =
                                if (!(!uiConfig.isShowShareBtn || !uiConfig.isShowHeader)) View.VISIBLE else View.GONE
                            titleWebbar?.text = uiConfig.title
                            closeClickArea?.setOnClickListener(
                                WebViewCloseClickListener(
                                    context = this,
                                    uiConfig = uiConfig
                                )
                            )
                            titleClickAreaShare?.setOnClickListener(
                                WebViewShareClickListener(
                                    fragment = this,
                                    uiConfig = uiConfig
                                )
                            )
                        }
                    }

                    // Runs for every UrlSource, whether or not uiConfig was available.
                    loadUrl(homeState.url)
                }

                is PageSource.DefaultSource -> {
                    // The web view is hidden so that only the loading animation shows until a URL
                    // state arrives.
                    webView.visibility = View.GONE
                    // The guard keeps a repeated DefaultSource from restarting an animation that
                    // is already playing.
                    if (loadingView.visibility != View.VISIBLE) {
                        loadingView.visibility = View.VISIBLE
                        loadingView.playAnimation()
                    }

                }

                is PageSource.BlankSource -> {
                    // If errorView is null, no error sheet appears; otherwise its OK button asks
                    // the view model to go back.
                    errorView?.setContent {
                        ProtonComposeTheme {
                            ProtonBottomSheetDialogContent(
                                modifier = Modifier.testTag(an_2.a(37080)),
                                icon = ProtonIcons.XCircle,
                                title = CommonStrings.CommonErrors.unableToProcess(),
                                dialogMode = DialogMode.Error,
                                onPrimaryButtonClick = {
                                    viewModel.goBack()
                                },
                                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                            )
                        }
                    }
                }
            }
        }
    }
}

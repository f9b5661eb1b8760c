/*
 * Shows an authenticated popup that hosts a web view loading an offers page, with a spinner over
 * it while it loads. The Compose content builds the popup, a divider and a box holding the web
 * view; the view is created once outside composition and handed to AndroidView. A shared loading
 * flag goes to the chrome client and drives the spinner, and dismissing the popup navigates up and
 * posts a fragment result.
 */
package com.sc.feature_cyroria.ui.telraro

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_utils.hasContent
import com.sc.feature_webview.ui.MultiPurposeWebView
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.popupscreen.PopupScreen
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import androidx.compose.ui.graphics.Color
import app.shell.DeepLinkHandler
import eqwhbtf.an_2
import app.i18n.Translations
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import org.koin.androidx.compose.get
import app.theme.ThemeColor
import telraro.web.OffersWebChromeClient

class CcOffersWebFragment : AuthenticationRequiredFragment() {

	/**
	 * Navigates up first, then publishes a result whose bundle holds a single true flag, so a
	 * listener on the previous screen can learn the popup was closed.
	 */
	val onDismissPopup: () -> Unit = {
		findNavController(this).navigateUp()
		setFragmentResult(an_2.a(27854), bundleOf(an_2.a(27853) to true))
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The header comes from the arguments when present, else from a translation; the popup
		// applies one more constant fallback if both are null.
		val headerText = arguments?.getString(an_2.a(40040))
			?: Translations.translate(an_2.a(40041))

		return FragmentInsetsComposeView(requireContext()).apply {
			// Created once per view creation, outside setContent, so recompositions keep the same
			// web view and its loaded page.
			val multiPurposeWebView = MultiPurposeWebView(context)
			setContent {
				val deeplinkDispatcher = get<DeepLinkHandler>()
				// Starts true so the spinner shows before the first load; the chrome client
				// receives this state and is the only code here that can clear it.
				val isWebViewLoading = remember { mutableStateOf(true) }
				ProtonComposeTheme {
					ProvideWindowInsets(consumeWindowInsets = false) {
						PopupScreen(
							title = headerText ?: an_2.a(37897),
							loading = false,
							onCloseClick = onDismissPopup,
							contentBackgroundColor = Color.Transparent
						) {
							Column {
								Divider(color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(), thickness = 1.dp)
								// weight(1F) gives the box all the column height left below the
								// one-dp divider.
								Box(modifier = Modifier.fillMaxWidth().testTag(an_2.a(33270)).weight(1F)) {
									AndroidView(
										factory = {
											multiPurposeWebView.setShouldInterceptRequests(false)
											var urlString = Translations.translate(an_2.a(18981))
											// Forward the query of the launching intent to the offers page
											val query = arguments?.getParcelable<Intent>(an_2.a(18982))?.data?.query
											if (query.hasContent()) {
												// Appended only when hasContent accepts the query;
												// otherwise the base URL loads unchanged.
												urlString = urlString + an_2.a(18983) + query
											}
											multiPurposeWebView.loadUrl(urlString)
											multiPurposeWebView.webChromeClient = OffersWebChromeClient(this@CcOffersWebFragment, deeplinkDispatcher, isWebViewLoading)
											multiPurposeWebView
										}
									)
									// Drawn after the web view in the same Box, so the spinner
									// sits on top of it.
									if (isWebViewLoading.value) {
										TrustmarkSpinner()
									}
								}
							}
						}
					}
				}
			}
		}
	}

}

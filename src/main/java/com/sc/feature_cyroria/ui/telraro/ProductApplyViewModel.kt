/*
 * Turns product-mall actions into navigation: an SSO web view, deep links with an entry point
 * added to matching URLs, and a payment web flow that shows an error dialog when it fails.
 * Collaborators are injected lazily through Koin, so each one is resolved on first use.
 * The companion helper takes the view model instance to reach its navigationActions.
 * openRTOBWebView runs in viewModelScope, so the payment call is cancelled when the view model is
 * cleared.
 */
package com.sc.feature_cyroria.ui.telraro

import android.content.Context
import android.net.UrlQuerySanitizer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.PaymentActions
import app.ui.callbacks.ActionListener
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_cyroria.navigation.TelraRoInnerNavigationActions
import com.sc.feature_webview.ui.cs2lweb.Cs2iEntryPointsInfo
import com.sc.feature_webview.util.DacEntryPointsInfo
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import crypto.StringLookup
import app.cs2i.webview.Cs2iUrlHelper
import dialog.DialogConfig
import app.events.EventLogger
import app.i18n.Translations
import kotlinx.coroutines.launch
import app.navigation2.WebViewUrls
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.payment.ActionResult

open class ProductApplyViewModel : ViewModel(), KoinComponent {

    val rtobRepository by inject<PaymentActions>()
    val productRepository by inject<ActionListener>()
    val dialogController by inject<DialogManager>()
    val analytics by inject<StandardAnalytics>()
    private val configRepository by inject<EventLogger>()
    val urlQuerySanitizer = UrlQuerySanitizer()
    val navigationActions by inject<TelraRoInnerNavigationActions>()

    /**
     * The helper always passes url = null, so systemType, headers, title and context are the only
     * inputs it forwards.
     */
    companion object {
        /**
         * Opens the common SSO web view for the given system.
         */
        fun navigateToTelraRo(
            model: ProductApplyViewModel,
            context: Context,
            systemType: SSOSystem,
            headers: Map<String, String>?,
            title: String? = StringLookup.decrypt(26894)
        ) = model.navigationActions.goToCommonSSOBWebView(
            systemIntent = systemType,
            data = headers,
            queries = null,
            entryPoint = title,
            applicationContext = context
        )
    }

    /**
     * Opens the given URL. Matching web URLs get the entry point appended first,
     * falling back to a default entry point when none is given.
     *
     * @param url Original URL
     * @param entryPoint Entry point passed from caller
     */
    fun openUrl(url: String, entryPoint: String) {
        // The branches are checked in order, so a URL that matches both markers takes the first
        // branch. A URL that already contains the excluded marker skips both branches and is
        // forwarded unchanged.
        val finalUrl = when {
            url.contains(StringLookup.decrypt(26897)) && !url.contains(StringLookup.decrypt(26898)) -> {
                // ifEmpty replaces only an empty entry point, so a blank one such as a single
                // space is passed through as given.
                val finalEp = entryPoint.ifEmpty { Cs2iEntryPointsInfo.IC2DiscoverLoans_ProductLinkApplyNow.value }
                Cs2iUrlHelper.buildUrl(url, finalEp)
            }
            url.contains(StringLookup.decrypt(26899)) && !url.contains(StringLookup.decrypt(26898)) -> {
                val finalEp = entryPoint.ifEmpty { DacEntryPointsInfo.DiscoverLoans.value }
                WebViewUrls.appendMobileEntryPoint(url, finalEp)
            }
            else -> url
        }

        // Every URL goes to deep-link navigation, whether it was rewritten or not. This method
        // never opens a web view itself.
        navigationActions.goToDeeplinkNavigation(finalUrl)
    }
    fun showNavigationErrorDialog() {
        dialogController.show(
            DialogConfig(
                title = Translations.translateInScope(StringLookup.decrypt(26900)),
                content = Translations.translateInScope(StringLookup.decrypt(26901)),
                dialogMode = DialogMode.Error,
                btnList = listOf(StringLookup.decrypt(26902)),
                icon = ProtonIcons.XRedCircle,
                tag = StringLookup.decrypt(26903)
            ),
            callback = { buttonIndex ->
                if (buttonIndex == 0) {
                    // Dismissal uses the same tag that the dialog was shown with, so the two
                    // lookups must stay equal. Any other button index leaves the dialog open.
                    dialogController.dismissById(StringLookup.decrypt(26903))
                }
            }
        )
    }

    fun openRTOBWebView(url: String, closeThisPage: Boolean = false) {
        viewModelScope.launch {
            val result = rtobRepository.submitPayment(
                type = url,
                flag = closeThisPage
            )

            // Only ActionResult.Failure is handled here; any other result shows no dialog and
            // tracks nothing.
            if (result is ActionResult.Failure) {
                showNavigationErrorDialog()

                val titleMessage = Translations.translateInScope(StringLookup.decrypt(7043))
                val bodyMessage = Translations.translateInScope(StringLookup.decrypt(7044))
                // trim strips whitespace from the ends of the joined title, separator and body, so
                // an empty title or body leaves no stray spacing at the edges of the tracked text.
                val fullErrorMessage = "$titleMessage${StringLookup.decrypt(7045)}$bodyMessage".trim()
                TrackGenericPopupErrorUtils.trackPopupError(error = fullErrorMessage)
            }
        }
    }
}

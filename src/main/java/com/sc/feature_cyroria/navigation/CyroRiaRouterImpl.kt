/*
 * Routes product-discovery and payment actions to screens by building deep links and handing
 * navigation lambdas to NavigationDispatcher. The main path is openWebViewWithUrl. It sorts a URL
 * into one of five branches in a fixed order. The first is an SSO branch that fetches a token from
 * the SSO repository before opening a web view. Three more Base64-encode the URL into RTOB deep
 * links. The last URL-encodes it into a product-details web view. The other entry points share the
 * same dispatcher and Context, and the match strings come from the companion constants and an_2
 * lookups.
 */
package com.sc.feature_cyroria.navigation

import android.content.Context
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.util.Base64
import androidx.navigation.navOptions
import com.sc.core_navigation.CordovaWebViewDeepLink
import com.sc.core_utils.FeatureProvider
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_cyroria.R
import app.shell.DeepLinkHandler
import app.deeplink6.DiscoverDeeplink
import app.deeplink6.EzPayWebViewDeeplink
import app.deeplink6.ProductDetailsWebViewDeeplink
import app.payment.ActionResult
import app.navigation.NavigationDispatcher
import eqwhbtf.an_2
import app.network.response.ApiResult
import app.ui.callbacks.PaymentActions
import app.deeplink5.RtobDeeplink
import app.deeplink5.RtobSsoDeeplink
import app.deeplink5.RtobSsoOauthDeeplink
import app.briririx.CslSsoRepositoryHolder
import com.sc.core_network.apollo.type.Target
import java.net.URLEncoder

/**
 * Every navigation here goes through navigationDispatcher, and context is used only to build deep
 * links.
 */
class CyroRiaRouterImpl(
    private val context: Context,
    private val navigationDispatcher: NavigationDispatcher,
    private val urlValidator: DeepLinkHandler,
    private val tokenRepository: CslSsoRepositoryHolder,
    private val connectivityChecker: FeatureProvider,
): PaymentActions {
    override suspend fun fetchPaymentDetails(
        paymentUrl: String,
        error: String,
        headerTitle: String,
        urlToOpen: String
    ): ActionResult {
        // The payment URL goes to the in-app web view only when openExternalLink returns false. In
        // that call headerTitle becomes the title, error the bottom strip text and urlToOpen the
        // script, and the omitted flags take the defaults declared in PaymentActions.
        if (!urlValidator.openExternalLink(paymentUrl)) {
            return submitPayment(
                url = paymentUrl, title = headerTitle,
                bottomStripText = error, webViewJavaScript = urlToOpen
            )
        }
        // This result is also returned when the link was opened externally, so callers cannot tell
        // the two outcomes apart.
        return ActionResult.Success
    }
    override fun clear() {
        val product = an_2.a(20931)
        navigationDispatcher.dispatch { nav ->
            nav.navigate(Uri.parse(an_2.a(9842) + product), navOptions {
                // With inclusive false, the product list stays on the back stack and only the
                // destinations above it are removed.
                popUpTo(R.id.productListFragment) { inclusive = false }
            })
        }
    }
    override suspend fun submitPayment(
        url: String,
        title: String,
        showTitleBar: Boolean,
        needAccessToken: Boolean,
        bottomStripText: String,
        webViewJavaScript: String,
        closeThisPage: Boolean,
    ): ActionResult {

        val defaultErrorMessage = an_2.a(20932)

        // An empty URL returns an error at once and dispatches nothing.
        if (url.isEmpty()) {
            return ActionResult.Error(Exception(defaultErrorMessage))
        }
        val url = url.trim()
        // The token branch is tested first, so a URL that matches it never reaches the RTOB or
        // fallback branches below.
        if (url.startsWith(an_2.a(20934), false)) {

            // These links need an SSO token before the web view can be opened
            val sanitizer= UrlQuerySanitizer().apply { allowUnregisteredParamaters = true }
            // allowUnregisteredParamaters lets getValue see any query parameter. Without it the
            // sanitizer ignores them and both values below would be null.
            sanitizer.parseUrl(url)

            val isWeb = sanitizer.getValue(an_2.a(20935))
            val isSSO = sanitizer.getValue(an_2.a(20936))
            val fallback = an_2.a(20937)

            // A missing parameter is replaced by the same fallback string, so fetchToken always
            // receives two non-null arguments.
            val response = tokenRepository.cslSSORepository.fetchSsoUrlForTarget(Target(isWeb ?: fallback, isSSO ?: fallback))
            return when (response) {
                is ApiResult.SuccessResult -> {
                    val token = response.data
                    // An empty ssoUrl counts as failure: nothing is dispatched and the default
                    // error message is returned.
                    if (token.ssoUrl.orEmpty().isNotEmpty()) {
                        navigationDispatcher.dispatch { nav ->
                            if (closeThisPage) nav.popBackStack()
                            nav.navigate(
                                CordovaWebViewDeepLink(
                                    title,
                                    token.ssoUrl.orEmpty(),
                                    showTitleBar,
                                    needAccessToken
                                ).buildUri(context)
                            )
                        }
                        // Success is returned right after the lambda is handed to dispatch and
                        // carries no outcome from the navigation itself.
                        ActionResult.Success
                    } else {
                        ActionResult.Error(Exception(defaultErrorMessage))
                    }
                }
                is ApiResult.ErrorResult -> {
                    ActionResult.Error(response.exception)
                }
                else -> {
                    // Any ApiResult that is neither success nor error maps to its own error
                    // message.
                    ActionResult.Error(Exception(an_2.a(20938)))
                }
            }
        }
        // firstOrNull stops at the first LOG_TAG2 entry that the URL starts with. Every match takes the
        // same RtobDeeplink path, so the order of the list does not change the outcome.
        val matchedDeepLink = LOG_TAG2.firstOrNull { url.startsWith(it, false) }
        if (matchedDeepLink != null) {
            navigationDispatcher.dispatch { nav ->
                if (closeThisPage) nav.popBackStack()

                // NO_WRAP keeps the Base64 text on one line, so it can sit inside the deep link.
                // For example, a 30-byte URL becomes exactly 40 characters with no trailing
                // newline.
                val encoded = Base64.encodeToString(url.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                val deepLinkUrl = RtobDeeplink(encoded).buildUri(context)
                nav.navigate(deepLinkUrl)
            }
            return ActionResult.Success
        }
        // This pair is checked only after the LOG_TAG2 entries fail to match, and a match leads to
        // the SSO variant of the RTOB deep link.
        if (url.startsWith(source_code, false) ||
            url.startsWith(target_code, false))
        {
            navigationDispatcher.dispatch { nav ->
                if (closeThisPage) nav.popBackStack()

                val encoded = Base64.encodeToString(url.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                val deepLinkUrl = RtobSsoDeeplink(encoded).buildUri(context)
                nav.navigate(deepLinkUrl)
            }
            return ActionResult.Success
        }
        // The OAuth pair is the last check before the fallback, so a URL that also matches an
        // earlier branch never gets here.
        if (url.startsWith(check_url, false) ||
            url.startsWith(token_url, false))
        {
            navigationDispatcher.dispatch { nav ->
                if (closeThisPage) nav.popBackStack()

                val encoded = Base64.encodeToString(url.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                val deepLinkUrl = RtobSsoOauthDeeplink(encoded).buildUri(context)
                nav.navigate(deepLinkUrl)
            }
            return ActionResult.Success
        }
        navigationDispatcher.dispatch { nav ->
            if (closeThisPage) nav.popBackStack()

            // URLEncoder turns spaces into '+' and '/' into %2F, so the page URL and the script
            // each stay a single deep-link value. For example, "a/b c" becomes "a%2Fb+c".
            val encodedUrl = URLEncoder.encode(url, Charsets.UTF_8.toString())
            val encodedScript = URLEncoder.encode(webViewJavaScript, Charsets.UTF_8.toString())
            val web = ProductDetailsWebViewDeeplink(
                encodedUrl,
                bottomStripText,
                title,
                encodedScript
            )
            val deepLinkUrl = web.buildUri(context)
            nav.navigate(deepLinkUrl)
        }
        return ActionResult.Success
    }
    override fun setMessage(url: String) {
        navigationDispatcher.dispatch { nav ->
            val deepLinkUrl = ProductDetailsWebViewDeeplink(url).buildUri(context)
            nav.navigate(deepLinkUrl)
        }
    }

    override fun bindAccount(action: String, token: String) {

    }
    override fun updateFields(link: String?,
                                      maskedCardNumber: String?,
                                      transactionDate: String?,
                                      transactionAmount: String?,
                                      transactionDescription: String?,
                                      status: String?,
                                      authCode: String?
    ) {
       // When the link starts with the EzPay prefix, all transaction fields go into EzPayWebViewDeeplink as
       // given. Otherwise the link opens a product-details web view with the an_2.a(724) value in
       // its three text slots.
       if(link?.startsWith(an_2.a(20940), false) == true)
       {
           navigationDispatcher.dispatch { nav ->
               val deepLinkUrl = EzPayWebViewDeeplink(
                   link,
                   maskedCardNumber,
                   transactionDate,
                   transactionAmount,
                   transactionDescription,
                   status,
                   authCode
               ).buildUri(context)
               nav.navigate(deepLinkUrl)
           }

       }else{
           navigationDispatcher.dispatch { nav ->
               link?.let{
                   val placeholder = an_2.a(724)
                   val deepLinkUrl = ProductDetailsWebViewDeeplink(it, placeholder, placeholder, placeholder).buildUri(context)
                   nav.navigate(deepLinkUrl)
               }
           }
       }
    }

    override fun setReference(subType: String) {
       // While the check reports a block, only the dialog is shown and no navigation is
       // dispatched.
       if (connectivityChecker.isBlocked()) {
           connectivityChecker.showDefaultBlockDialog()
       } else {
           navigationDispatcher.dispatch { nav ->
               val deeplink = DiscoverDeeplink(subType).buildUri(context)
               nav.navigate(deeplink)
           }
       }
    }

    @NoCoverageGenerated
    private companion object {
        /**
         * These values are built once with the companion. The LOG_TAG2 entries share the
         * RtobDeeplink branch, while the source/target and check/token pairs select the SSO and
         * OAuth branches.
         */
        val LOG_TAG2 = listOf(an_2.a(20917), an_2.a(20918), an_2.a(20919))
        val source_code = an_2.a(20920)
        val target_code = an_2.a(20921)
        val check_url = an_2.a(20922)
        val token_url = an_2.a(20923)
    }
}

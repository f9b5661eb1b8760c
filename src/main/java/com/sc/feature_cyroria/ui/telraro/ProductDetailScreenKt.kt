/*
 * Shows a product detail page as a full-screen popup that hosts a shared web view, followed by an
 * apply strip whose button runs a call-to-action chosen from the fragment arguments. The view
 * model's viewState links the two halves. Loading a url sets it to LOADING, the web view's loading
 * handler sets it to SUCCESS, and the derived loaded flag enables the apply button. A link clicked
 * inside the page is stored in clickedLinkState, which brings up a second CommonWebViewScreen with
 * its own back handling until that state is reset. The apply action is chosen during composition:
 * either an SSO offers journey, or a url-routed branch that also appends analytics query
 * parameters.
 */
package com.sc.feature_cyroria.ui.telraro

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_utils.hasContent
import com.sc.feature_cyroria.domain.entities.ProductCallToActionEntity
import com.sc.feature_webview.ui.MultiPurposeWebView
import com.sc.feature_webview.ui.commonweb.CommonWebViewScreen
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui_components.popupscreen.PopupScreen
import app.theme.ThemeColor
import strings.StringDecryptor
import app.i18n.translate
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import org.koin.androidx.compose.get
import profile.IcmProfileIdManager

/**
 * Builds the popup and wires the web view's callbacks into the view model and local state. It also
 * assembles the apply action from the arguments and the analytics page state. The same
 * productDetailViewModel is handed to BottomStrip as its ProductApplyViewModel.
 */
@Composable
fun ProductDetailScreen(
    url: String,
    multiPurposeWebView: MultiPurposeWebView,
    onCloseClick: () -> Unit,
    arguments: Bundle?,
    fragment: Fragment,
    productDetailViewModel: ProductDetailViewModel
) {
    val context = LocalContext.current
    // Recomputed on every recomposition, so any state other than LOADING counts as loaded. It
    // feeds both the popup visibility and the apply button's enabled flag.
    val isWebPageLoaded = productDetailViewModel.viewState.value != ProductDetailViewModel.ViewState.LOADING

    // Keyed on url, so the load runs again only when the url changes. A url without content is
    // ignored and leaves viewState untouched. LOADING is set right after loadUrl, and the handler
    // installed in the AndroidView factory later moves it to SUCCESS.
    LaunchedEffect(url) {
        if (hasContent(url)) {
            multiPurposeWebView.loadUrl(url)
            productDetailViewModel.viewState.value = ProductDetailViewModel.ViewState.LOADING
        }
    }

    // Remembered so the clicked link survives recomposition. Any non-empty value shows the
    // CommonWebViewScreen overlay at the end of this function.
    var clickedLinkState by remember {
        mutableStateOf(StringDecryptor.decrypt(35122))
    }

    // The popup shows its loading state until isWebPageLoaded, so it follows every change of
    // viewState.
    PopupScreen(
        title = StringDecryptor.decrypt(35123),
        loading = !isWebPageLoaded,
        onCloseClick = onCloseClick,
        contentBackgroundColor = Color.Transparent
    ) {
        Column {
            Divider(color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(), thickness = 1.dp)
            Row(
                modifier = Modifier
                    .fillMaxHeight(0.9F)
                    .testTag(StringDecryptor.decrypt(26937))
            ) {
                // The factory runs when the view is first created, so the handlers are registered
                // there and the same MultiPurposeWebView instance is returned instead of a new
                // view.
                AndroidView(
                    factory = {
                        multiPurposeWebView.setLoadingHandler {
                            // Only a false loading flag is acted on, so a page that starts loading
                            // again does not move the state back to LOADING.
                            if (!it) {
                                productDetailViewModel.viewState.value = ProductDetailViewModel.ViewState.SUCCESS
                            }
                        }
                        multiPurposeWebView.setContext(it)
                        multiPurposeWebView.setClickedLinkHandler {
                            // Writing this state triggers recomposition and opens the overlay for
                            // the clicked url.
                            clickedLinkState = it
                        }
                        multiPurposeWebView.setShouldInterceptRequests(false)
                        multiPurposeWebView
                    },

                    )
            }

            // Read again on every recomposition. A missing bundle or key gives null, which makes
            // the url-routed apply lambda do nothing.
            val parcelableCallToActionList: ArrayList<ProductCallToActionEntity>? =
                arguments?.getParcelableArrayList(StringDecryptor.decrypt(26940))
            val ctaTitle = parcelableCallToActionList?.firstOrNull()?.title

            val standardAnalytics = StandardAnalytics.getInstance()
            val productName: String? = standardAnalytics.analytics.currentPageState?.productName
            val primaryCategoryLower: String? = standardAnalytics.analytics.currentPageState?.primaryCategory?.lowercase()
            // The category and the CTA title are normalised the same way, lowercased and then one
            // literal replaced case-sensitively, so both fit into the analytics action string.
            val primaryCategoryAnalytics: String? = primaryCategoryLower?.let {
                it.replace(StringDecryptor.decrypt(26942), StringDecryptor.decrypt(26941), false)
            }
            val ctaAnalytics: String? = ctaTitle?.trim()?.lowercase()?.let {
                it.replace(StringDecryptor.decrypt(26942), StringDecryptor.decrypt(26941), false)
            }

            // Built only when both the product name and the category are non-blank. For product P,
            // category c and CTA t it reads prefix, c, separator, P, separator, t. Otherwise it is
            // a fixed fallback. The result is reused as SSO entry point, query parameter and web
            // url analytics below.
            val actionAnalytics: String =
                if (!productName.isNullOrBlank() && !primaryCategoryAnalytics.isNullOrBlank()) {
                    StringDecryptor.decrypt(26945) + primaryCategoryAnalytics + StringDecryptor.decrypt(26946) + productName + StringDecryptor.decrypt(26947) + ctaAnalytics
                } else {
                    StringDecryptor.decrypt(26944)
                }

            // A null deep link is replaced by a constant before matching, so the when always
            // compares a non-null string.
            val applyNowDeepLink: String? = arguments?.getString(StringDecryptor.decrypt(26948))

            // The when returns the lambda itself, not its result. Only an exact match with the
            // first value opens the offers journey. Every other value, including a missing deep
            // link, gets the url-routed lambda.
            val onApplyNowClick: () -> Unit = when (
                applyNowDeepLink ?: StringDecryptor.decrypt(26944)
            ) {
                StringDecryptor.decrypt(26949) -> {
                    // The ICM profile id is read at composition time and appended to a fixed
                    // prefix for the journey's third argument.
                    val icmId = get<IcmProfileIdManager>().getSessionId()
                    val openSsoJourney: () -> Unit = {
                        productDetailViewModel.navigationActions.goToCommonSSOBWebView(
                            SSOSystem.RTOB,
                            mapOf(StringDecryptor.decrypt(38457) to StringDecryptor.decrypt(38458)),
                            StringDecryptor.decrypt(38459) + icmId,
                            actionAnalytics,
                            context
                        )
                    }
                    openSsoJourney
                } else -> {
                    {
                        // Nothing happens when the CTA list is empty or missing. The reset of the
                        // analytics extra params also happens only inside this check.
                        if (!parcelableCallToActionList.isNullOrEmpty()) {
                            val defaultValue = StringDecryptor.decrypt(38419)
                            // Only the first CTA's url is used. A null url falls back to a
                            // constant, which then goes through the same routing below.
                            val applyUrl = parcelableCallToActionList.firstOrNull()?.url ?: defaultValue
                            val applyAnalytics = StandardAnalytics.getInstance()
                            // uri collects the appended parameters, while applyUrl keeps the
                            // original text. The prefix tests use applyUrl, but some branches open
                            // uri.
                            var uri: Uri = Uri.parse(applyUrl)
                            val entryPointKey = StringDecryptor.decrypt(38421)
                            val queryParams = listOf(
                                entryPointKey to actionAnalytics,
                                StringDecryptor.decrypt(38422) to StandardAnalytics.getInstance().analytics.analyticsGlobal?.ecid.orEmpty()
                            )
                            // Adds each parameter unless the url already carries it (compared case-insensitively)
                            for (pair in queryParams) {
                                // A lowercased copy is parsed so the presence check ignores case.
                                // For a url ending in ?Key=1 and a pair named key, the parameter
                                // counts as present and is not appended again.
                                val lowercaseUri = Uri.parse(uri.toString().lowercase())
                                if (lowercaseUri.getQueryParameter(pair.first.lowercase()) == null) {
                                    // Empty values are not appended, but an empty entry-point
                                    // value is still passed to setEntryPoint.
                                    if (pair.second.isNotEmpty()) {
                                        uri = uri.buildUpon().appendQueryParameter(pair.first, pair.second).build()
                                    }
                                    if (pair.first.lowercase().contains(entryPointKey.lowercase())) {
                                        applyAnalytics.setEntrypoint(pair.second)
                                    }
                                } else {
                                    // This lookup uses the pair's own casing on the original uri.
                                    // When the url holds the parameter under different casing it
                                    // returns null, and the entry point is left unchanged.
                                    val queryParameter = uri.getQueryParameter(pair.first)
                                    if (queryParameter != null && pair.first.lowercase().contains(entryPointKey.lowercase())) {
                                        applyAnalytics.setEntrypoint(queryParameter)
                                    }
                                }
                                // The uri is reparsed after every pair. This keeps the
                                // percent-escapes added by appendQueryParameter for the next
                                // check and for routing.
                                uri = Uri.parse(uri.toString())
                            }

                            // The deep link resource is reduced to scheme, separator, authority
                            // and path, so its query string plays no part in the prefix match.
                            val htdWebviewUri = Uri.parse(
                                context.resources.getString(com.sc.feature_webview.R.string.deeplink_htd_webview)
                            )
                            val htdWebviewPrefix =
                                "${htdWebviewUri.scheme}${StringDecryptor.decrypt(38429)}${htdWebviewUri.authority}${htdWebviewUri.path}"
                            val secondType = StringDecryptor.decrypt(38430)
                            val ssoMapKey = StringDecryptor.decrypt(38431)
                            val matchedSsoValue = StringDecryptor.decrypt(38432)
                            val firstType = StringDecryptor.decrypt(38433)
                            val otherSsoValue = StringDecryptor.decrypt(38434)
                            val typeKey = StringDecryptor.decrypt(38435)

                            // Branches are tested in order and the first match wins. A url that
                            // fits several prefixes takes the earliest one.
                            if (applyUrl.startsWith(htdWebviewPrefix)) {
                                // The type argument is read with the same default. Both listed
                                // types map to one SSO value, and any other type, including a
                                // missing one, maps to the other.
                                val ssoValue =
                                    if ((arguments?.getString(typeKey) ?: defaultValue) == firstType ||
                                        (arguments?.getString(typeKey) ?: defaultValue) == secondType
                                    ) matchedSsoValue else otherSsoValue
                                ProductApplyViewModel.navigateToTelraRo(
                                    productDetailViewModel,
                                    context,
                                    SSOSystem.HTD,
                                    mapOf(ssoMapKey to ssoValue),
                                    actionAnalytics
                                )
                            } else if (applyUrl.startsWith(
                                    context.resources.getString(com.sc.feature_webview.R.string.deeplink_htd_special_webview)
                                )
                            ) {
                                // Same type mapping as the HTD branch, but no entry point is
                                // passed for HTD_SPECIAL.
                                val ssoValue =
                                    if ((arguments?.getString(typeKey) ?: defaultValue) == firstType ||
                                        (arguments?.getString(typeKey) ?: defaultValue) == secondType
                                    ) matchedSsoValue else otherSsoValue
                                ProductApplyViewModel.navigateToTelraRo(
                                    productDetailViewModel,
                                    context,
                                    SSOSystem.HTD_SPECIAL,
                                    mapOf(ssoMapKey to ssoValue)
                                )
                            } else if (applyUrl.startsWith(StringDecryptor.decrypt(38437))) {
                                productDetailViewModel.externalNavigator.navigate()
                            } else if (applyUrl.startsWith(StringDecryptor.decrypt(38438))) {
                                StandardAnalytics.getInstance()
                                var updatedUri: Uri? = null
                                // Rebuilt from applyUrl, so the parameters appended to uri above
                                // are not included. queryParameterNames is a set, so each name is
                                // appended once in first-seen order with its first value. Only the
                                // parameter with the matching name takes actionAnalytics.
                                try {
                                    val queryParameterNames = Uri.parse(applyUrl).queryParameterNames
                                    val builder = Uri.parse(applyUrl).buildUpon().clearQuery()
                                    for (name in queryParameterNames) {
                                        builder.appendQueryParameter(
                                            name,
                                            if (name == StringDecryptor.decrypt(38440)) actionAnalytics
                                            else Uri.parse(applyUrl).getQueryParameter(name)
                                        )
                                    }
                                    updatedUri = builder.build()
                                } catch (e: Exception) {
                                    // falls back to the original url
                                }
                                // A parse failure leaves updatedUri null, and the unmodified
                                // applyUrl is opened with the same analytics.
                                if (updatedUri != null) {
                                    productDetailViewModel.openUrl(updatedUri.toString(), actionAnalytics)
                                } else {
                                    productDetailViewModel.openUrl(applyUrl, actionAnalytics)
                                }
                            } else if (applyUrl.startsWith(StringDecryptor.decrypt(38442))) {
                                // Unlike the previous branch, this one opens uri, which carries
                                // the appended parameters.
                                productDetailViewModel.openRTOBWebView(uri.toString(), true)
                            } else if (applyUrl.contains(StringDecryptor.decrypt(38444)) &&
                                applyUrl.contains(StringDecryptor.decrypt(38445))
                            ) {
                                // Parameters of the appended uri are filtered by case-insensitive
                                // name and joined as name, separator, value, with a joiner between
                                // pairs but not after the last. For example, a=1, x=2, b=3 with x
                                // excluded gives two pairs and one joiner, written after a fixed
                                // prefix.
                                val excludedParameter = StringDecryptor.decrypt(38445)
                                val rtobUrl = uri.toString()
                                val rtobPrefix = StringDecryptor.decrypt(38446)
                                try {
                                    // Unregistered parameters must be allowed, otherwise the
                                    // sanitizer's parameterList would hold only registered names.
                                    productDetailViewModel.urlQuerySanitizer.setAllowUnregisteredParamaters(true)
                                    productDetailViewModel.urlQuerySanitizer.parseUrl(rtobUrl)
                                    val builder = StringBuilder()
                                    val filteredParameters = productDetailViewModel.urlQuerySanitizer.parameterList
                                        ?.filter { !excludedParameter.equals(it.mParameter, true) }
                                        ?.filter { !StringDecryptor.decrypt(38447).equals(it.mParameter, true) }
                                    filteredParameters?.forEachIndexed { index, parameter ->
                                        builder.append(parameter.mParameter + StringDecryptor.decrypt(38448) + parameter.mValue)
                                        if (index < filteredParameters.size - 1) {
                                            builder.append(StringDecryptor.decrypt(38449))
                                        }
                                    }
                                    // If every parameter was filtered out, nothing is opened. A
                                    // parse exception is dropped the same way.
                                    if (builder.isNotEmpty()) {
                                        productDetailViewModel.openRTOBWebView(rtobPrefix + builder, false)
                                    }
                                } catch (e: Exception) {
                                    // the link is dropped when it cannot be parsed
                                }
                            } else {
                                // A url that matched no branch goes to an implicit intent with uri
                                // as its data.
                                val implicitIntent = Intent(StringDecryptor.decrypt(38451)).apply {
                                    data = uri
                                    putExtra(StringDecryptor.decrypt(38452), defaultValue)
                                }
                                try {
                                    context.startActivity(implicitIntent)
                                } catch (e: ActivityNotFoundException) {
                                    // no installed app can open this url
                                }
                            }
                            // Replaces the extra params with a new empty map after whichever
                            // branch ran.
                            StandardAnalytics.getInstance().extraParams = LinkedHashMap()
                        }
                    }
                }
            }
            // The chosen apply lambda becomes the button action, and isWebPageLoaded decides
            // whether the button is enabled.
            BottomStrip(
                arguments,
                onApplyNowClick,
                isWebPageLoaded,
                productDetailViewModel
            )
        }
    }

    // The overlay and its back callback exist only while a link is stored. Clearing the state
    // removes this whole block from composition.
    if (clickedLinkState.isNotEmpty()) {
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // Remembered inside the conditional block, so a new callback is created each time the
        // overlay opens. It is enabled from construction, and being added later it takes back
        // presses ahead of callbacks added earlier to the dispatcher.
        val callback = remember {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    clickedLinkState = StringDecryptor.decrypt(15713)
                }
            }
        }
        // Keyed on the dispatcher. When the block leaves composition or the dispatcher changes,
        // onDispose removes the callback so back presses reach the other handlers again.
        DisposableEffect(dispatcher) {
            dispatcher?.addCallback(callback)
            onDispose {
                callback.remove()
            }
        }

        // A plain local, not remembered state. The onBack lambda keeps it across calls, but a
        // recomposition of this block starts it again from null.
        var lastPathSegment: String? = null
        CommonWebViewScreen(title = StringDecryptor.decrypt(35124),
            url = clickedLinkState,
            false,
            overrideUrlHandler = { url ->
                val urlStr = url.toString()
                // Leaving the last recorded page opens the link outside the web view
                val pathSegmentChanged: Boolean
                if (hasContent(lastPathSegment) && lastPathSegment != url?.lastPathSegment) {
                    // A back whose last path segment differs from the recorded one clears the
                    // record and reports a change; otherwise the current segment is recorded. For
                    // example, back from .../a records a and gives false, then back from .../b
                    // reports a change and opens the link outside.
                    lastPathSegment = null
                    pathSegmentChanged = true
                } else {
                    lastPathSegment = url?.lastPathSegment
                    pathSegmentChanged = false
                }

                when {
                    // The T&C check comes first, so a matching url is shown in the dialog even
                    // when its path segment changed.
                    urlStr.contains(StringDecryptor.decrypt(26925)) -> {
                        val tncDialog = TnCWebviewDialogFragment(
                            urlStr,
                            null,
                            StringDecryptor.decrypt(26928),
                            translate(StringDecryptor.decrypt(26927)),
                            showBottomBar = true,
                            requireScroll = true,
                            onAcceptCallback = {},
                            onCloseCallback = {}
                        )
                        tncDialog.show(
                            fragment.parentFragmentManager,
                            StringDecryptor.decrypt(26930)
                        )
                        // Resetting both the link state and the recorded segment makes the next
                        // clicked link start fresh.
                        clickedLinkState = StringDecryptor.decrypt(26926)
                        lastPathSegment = null
                        // The two handled cases return true and the else case returns false. That
                        // result is handed back to CommonWebViewScreen.
                        true
                    }

                    pathSegmentChanged -> {
                        // The changed page is handed to another app through an implicit intent,
                        // with the current url as its data.
                        val implicitIntent =
                            Intent(StringDecryptor.decrypt(26931)).apply {
                                data = Uri.parse(urlStr)
                                putExtra(StringDecryptor.decrypt(26932), StringDecryptor.decrypt(26926))
                            }
                        context.startActivity(implicitIntent)
                        true
                    }

                    else -> false
                }
            },
            onBack = {
                clickedLinkState = StringDecryptor.decrypt(33278)
            })
    }
}

/**
 * Draws a divider and, when the first CTA has both a title and a url, a button that sends
 * analytics and opens a url built from a bundle string. The button then always runs
 * onActionButtonClick, and it stays disabled until isWebPageLoaded is true.
 */
@Composable
fun BottomStrip(
    arguments: Bundle?,
    onActionButtonClick: () -> Unit,
    isWebPageLoaded: Boolean,
    viewModel: ProductApplyViewModel
) {
    Divider(color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(), thickness = 1.dp)

    // The button row is shown only when the list exists, is non-empty and its first entry has both
    // a title and a url. Otherwise only the divider is drawn.
    val parcelableCallToActionList: ArrayList<ProductCallToActionEntity>? = arguments?.getParcelableArrayList(StringDecryptor.decrypt(35125))
    if (!parcelableCallToActionList.isNullOrEmpty()) {
        val ctaTitle = parcelableCallToActionList.firstOrNull()?.title
        val ctaUrl = parcelableCallToActionList.firstOrNull()?.url
        if (!ctaTitle.isNullOrEmpty() && !ctaUrl.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 5.dp)
                    .fillMaxWidth()
                    .testTag(StringDecryptor.decrypt(35126)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ProtonButton(
                    onClick = {
                        val clickedCallToActionList: ArrayList<ProductCallToActionEntity>? =
                            arguments?.getParcelableArrayList(StringDecryptor.decrypt(22473))
                        if (!clickedCallToActionList.isNullOrEmpty()) {
                            // The click reads the bundle again under its own keys, so the
                            // analytics and the opened url reflect the arguments at click time.
                            val title = clickedCallToActionList.firstOrNull()?.title
                            val urlValue = arguments?.getString(StringDecryptor.decrypt(22474))
                            // Analytics are sent only when the first CTA has a title. The event
                            // carries that title, plus fixed text followed by the product name
                            // from the analytics page state.
                            title?.let {
                                val standardAnalytics = viewModel.analytics
                                standardAnalytics.sendPageWithData(
                                    OperationAnalyticsID.ProductInformationCtaAction.value,
                                    mutableMapOf(StringDecryptor.decrypt(22475) to title).apply {
                                        put(
                                            StringDecryptor.decrypt(22478),
                                            StringDecryptor.decrypt(22476) + StringDecryptor.decrypt(22477) +
                                                standardAnalytics.analytics.currentPageState?.productName
                                        )
                                    }
                                )
                            }

                            // One literal in the string argument is replaced case-sensitively and
                            // a suffix is appended. A missing argument means no url is opened, but
                            // onActionButtonClick still runs afterwards.
                            val url = urlValue?.let {
                                it.replace(
                                    StringDecryptor.decrypt(22479),
                                    StringDecryptor.decrypt(22480),
                                    false
                                ) + StringDecryptor.decrypt(22481)
                            }

                            url?.let {
                                viewModel.openUrl(it, "")
                            }
                        }
                        onActionButtonClick()
                    },
                    modifier = Modifier
                        .fillMaxWidth(1.0F)
                        .wrapContentHeight()
                        .testTag(StringDecryptor.decrypt(35127)),
                    enabled = isWebPageLoaded
                ) {
                    // The CTA title is used as a translation key, so the button shows its
                    // translation.
                    Text(
                        text = translate(ctaTitle ?: StringDecryptor.decrypt(22486)),
                        color = Color.White,
                        style = Typography.button
                    )
                }
            }
        }
    }
}

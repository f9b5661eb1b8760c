/*
 * Turns incoming links (app-link URIs, parameter maps and in-app URLs) into in-app deeplinks and
 * starts navigation to them through the Navigation component. openUri, storeParams and
 * setEnabledState produce a deeplink string through extractDeeplink and buildQuery, which read the
 * route and parameter mapping held in deeplinkMapping. handleDeeplinkNavigation then matches that
 * string against an ordered chain of markers, builds a concrete destination URI and navigates only
 * when the nav graph has a node for it. The mapping should be fetched by getDeeplinkMapping before
 * links arrive; openUri otherwise falls back to the persisted copy. The deeplinkHandled flag
 * records that a link was taken; isEnabled reads it and resetState clears it.
 */
package com.sc.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.sc.R
import com.sc.authenticatedext.AuthenticatedExtFunction
import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_config.domain.entities.DeeplinkMappingEntity
import com.sc.core_logger.Logger
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_utils.ActivityProvider
import com.sc.core_utils.hasContent
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.externallink.ExternalLinkHelper
import app.localization.AppConfig2
import com.sc.feature_webview.jshandler.safari_view_controller.helpers.CustomTabsHelper
import app.deeplink5.CommonWebviewDeeplink
import app.deeplink5.HkOpenBankingDeeplink
import app.deeplink5.InsureParamDeeplink
import app.deeplink5.PelviTorDeeplink
import app.deeplink5.McyDebitRequestDeeplink
import app.deeplink5.OmfDataDeeplink
import app.deeplink5.RtobSsoDeeplink
import app.deeplink5.RtobSsoOauthDeeplink
import app.deeplink5.ServiceWebviewDeeplink
import app.deeplink5.SsoDeeplink
import app.deeplink5.WealthRouteDeeplink
import app.shell.DeepLinkHandler
import app.shell.DeepLinkRouter
import eqwhbtf.an_2
import app.common.StringPredicate
import io.DeeplinkMappingRepository
import io.ktor.http.encodeURLParameter
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.navigation.NavigationDispatcher
import app.deeplink4.OnboardingDeepLink
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.ui.SessionStore
import app.builder.text2.DeeplinkState
import storage.SecureStorage
import app.analytics.MessagingHandler
import app.i18n.Translator

/**
 * Collaborators come in through the constructor, except SecureStorage and SessionStore, which are
 * resolved lazily from Koin.
 */
class DeeplinkDispatcherImpl(
    private val activityProvider: ActivityProvider,
    private val mappingRepository: DeeplinkMappingRepository,
    private val dataStoreManager: DeeplinkMappingDataStoreManager,
    private val navigator: DeepLinkRouter,
    private val navigationEvents: NavigationDispatcher,
    private val appConfig: AppConfig2,
    private val environment: Translator,
    private val dialogHelper: DialogManager,
    private val historyTracker: MessagingHandler,
    private val featureFilter: StringPredicate
) : DeepLinkHandler, KoinComponent {
    /**
     * Set to true by openUri for short and complete links and by storeParams once a control
     * parameter is found; isEnabled reads it and only resetState clears it.
     */
    private var deeplinkHandled = false

    // fetched deeplink mapping
    private val deeplinkMapping = MutableStateFlow<DeeplinkMappingEntity?>(null)
    /**
     * Query keys that extractDeeplink checks in order (primary, then secondary, then a third key)
     * to find the embedded link; buildQuery also leaves both out of the rebuilt query string.
     */
    private val primaryLinkKey = an_2.a(46246)
    private val secondaryLinkKey = an_2.a(46247)

    /**
     * Lazy Koin injection, so these are resolved on first access, not at construction.
     */
    private val secureStorage: SecureStorage by inject()
    private val preferences: SessionStore by inject()

    override fun resetState() {
        // Without this call the flag stays true for the rest of the object's life after a handled
        // link.
        deeplinkHandled = false
    }

    /**
     * Used only in the coroutine dispatch of handleDeeplinkNavigation, where it helps pick the
     * fallback navigation branch.
     */
    private val directNavigationPrefix = an_2.a(46248)
    /**
     * Extra parameter names that storeParams forwards as they are, besides keys carrying either
     * control prefix.
     */
    private val forwardedParamKeys = listOf(
        an_2.a(46249),
        an_2.a(46250),
        an_2.a(46251),
        an_2.a(46252),
        an_2.a(46253),
        an_2.a(46254),
        an_2.a(46255),
        an_2.a(46256),
        an_2.a(46257)
    )

    /**
     * Handles incoming universal deeplink
     */
    override fun openUri(uri: Uri, activity: AppCompatActivity) {
        // Both paths come from app resources; they decide whether the URI is handled as a short
        // link, a complete link or a plain navigation string.
        val shortUrl = activity.resources.getString(R.string.shortDeepLinkPath)
        val completeUrl = activity.resources.getString(R.string.deeplinkPath)
        // Falls back to the persisted mapping when nothing has been fetched yet. runBlocking holds
        // the calling thread until the data store emits its first value; firstOrNull yields null
        // if the flow ends empty.
        if (deeplinkMapping.value == null || deeplinkMapping.value?.stringMappings?.isEmpty() == true) {
            deeplinkMapping.value = runBlocking {
                dataStoreManager.dataStore.data.firstOrNull()
            }
        }

        // handle shortUrl Deeplink
        if (uri.toString().contains(shortUrl, true)) {
            // Every URI containing the short path counts as handled, even if no mapping entry
            // matches later.
            deeplinkHandled = true
            var isParams = false
            // Each parameter whose value is blank is treated as a key into stringMappings. When
            // found, every case-insensitive occurrence of the name in the full URI string is
            // replaced by the mapped text and the result is dispatched. For example, with a
            // mapping "abc" -> "x=1", ".../s?abc" becomes ".../s?x=1". Several blank parameters
            // lead to several dispatches.
            for (name in uri.queryParameterNames) {
                val queryParam = uri.getQueryParameter(name)
                // a parameter without a value names an entry of the string mappings
                if (queryParam != null && queryParam.isBlank()) {
                    deeplinkMapping.value?.stringMappings?.get(name)?.let {
                        dispatchResolved(Uri.parse(uri.toString().replace(name, it, true)), activity)
                    }
                    // Set even when the name has no mapping, so such a URI is neither rewritten
                    // nor dispatched unchanged.
                    isParams = true
                }
            }
            // A short link with only valued parameters is dispatched as it is.
            if (!isParams) dispatchResolved(uri, activity)
        } else if (uri.toString().contains(completeUrl)) { // handle complete Deeplink
            deeplinkHandled = true
            dispatchResolved(uri, activity)
        } else {
            // Not an app link, so the raw string goes to classification with tracking turned on.
            openExternalLink(
                uri.toString(),
                secure = true
            )
        }
    }


    /**
     * Handles the intent's data field
     */
    override fun handleIntent(intent: Intent?, activity: AppCompatActivity) {
        // A null intent or an intent without data does nothing.
        intent?.data?.let {
            openUri(it, activity)
        }
    }

    override fun buildShareLink(
        context: Context,
        value: String,
        text1: String?,
        text2: String?
    ): String {
        // text1 and text2 are lists joined by a separator. text1 entries are applied first as RI,
        // then text2 entries are applied as LI to the already updated text, so later replacements
        // see the earlier ones.
        var result = value
        val separator = an_2.a(46272)
        text1?.let { result = replaceTexts(result, it.split(separator), context, DeeplinkTextType.RI) }
        return if (text2 != null) {
            replaceTexts(result, text2.split(separator), context, DeeplinkTextType.LI)
        } else {
            result
        }
    }


    override fun getDeeplinkMapping() {
        // Runs on a new IO scope that is not tied to any lifecycle. Each Loaded emission replaces
        // the in-memory mapping and persists it; loading and error states leave both untouched.
        CoroutineScope(Dispatchers.IO).launch {
            val result = mappingRepository.remoteDataSource.observeLatestString(
                mappingRepository.appConfig.primaryUrl.deeplinkMappingUrl
            )
            result.collect {
                when (it) {
                    is DeeplinkState.Loaded -> {
                        deeplinkMapping.value = it.deeplinkMappingEntity
                        dataStoreManager.updateDeeplinkMapping(it.deeplinkMappingEntity)
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Navigates to the destination that handles the given deeplink
     */
    override fun handleUriClick(deeplink: Uri) {
        // Looks for a top-level graph node claiming the deeplink, treats it as a nested NavGraph
        // and navigates only if one of that graph's children also claims it; otherwise nothing
        // happens.
        navigationEvents.dispatch {
            val node = it.graph.firstOrNull { node ->
                node.hasDeepLink(deeplink)
            }
            if (node != null && (node as NavGraph).firstOrNull { gnode ->
                    gnode.hasDeepLink(deeplink)
                } != null
            ) {
                it.navigate(deeplink)
            }
        }
    }

    /**
     * Builds a deeplink from a flat parameter map (such as notification or attribution data).
     * Nothing happens unless the control parameter, read from either of two keys, is non-blank.
     */
    override fun storeParams(mParams: Map<String, String>?) {
        var deeplink: String? = null
        if (mParams != null) {
            val controlParamDependent: String = an_2.a(46273)
            val controlParamPrefix: String = an_2.a(46274)
            val controlParamNoPrefix: String = an_2.a(46275)
            val apsSmsKey10: String = an_2.a(46276)

            val controlParamValue = mParams[controlParamDependent] ?: mParams[an_2.a(46277)]
            if (!controlParamValue.isNullOrBlank()) {
                // Keeps parameters whose keys carry either prefix or are in forwardedParamKeys,
                // drops the control key itself, then renames one specific key and strips the
                // prefixes. For example, a key "<prefix>id" is forwarded as "id".
                val allParams = mParams.filter {
                    it.key.startsWith(controlParamPrefix) ||
                            it.key.startsWith(controlParamNoPrefix) ||
                            it.key in forwardedParamKeys
                }
                    .filterNot {
                        it.key == controlParamDependent
                    }
                    .toList()
                    .map {
                        when {
                            it.first == an_2.a(46278) -> an_2.a(46279) to it.second
                            it.first.startsWith(controlParamPrefix) -> it.first.substringAfter(
                                controlParamPrefix
                            ) to it.second

                            it.first != controlParamDependent && it.first.startsWith(
                                controlParamNoPrefix
                            ) -> it.first.substringAfter(controlParamNoPrefix) to it.second

                            else -> (it.first to it.second)
                        }
                    }
                // The control value arrives URL-encoded. If its decoded form carries an embedded
                // link key, extractDeeplink wins; otherwise the decoded value is treated as a
                // route key and the forwarded parameters are mapped by buildQuery.
                val control =
                    URLDecoder.decode(controlParamValue, Charsets.UTF_8.name())
                val deeplinkUri = Uri.parse(control)
                deeplink = extractDeeplink(deeplinkUri) ?: buildQuery(control, ArrayList(allParams))
                deeplinkHandled = true

                // When the deeplink contains the marker, the value stored under apsSmsKey10 is
                // appended. The joining text depends on whether a second marker is already
                // present.
                if (deeplink.contains(an_2.a(46282))) {
                    deeplink = if (deeplink.contains(an_2.a(46283)))
                        deeplink + an_2.a(46284) + mParams[apsSmsKey10]
                    else
                        deeplink + an_2.a(46285) + mParams[apsSmsKey10]
                }
            }
        }
        if (deeplink == null) return
        // Navigation is attempted first and the authenticated flow is launched afterwards; both
        // receive the same final deeplink.
        openExternalLink(deeplink, secure = true)
        AuthenticatedExtFunction(
            get(), get(),
            Uri.parse(deeplink),
            get(), get(), this, get()
        ).launchAuthenticatedFlow()
    }

    override fun openExternalLink(
        deeplink: String,
        activity: AppCompatActivity?,
        secure: Boolean,
        type: String
    ): Boolean {

        // An explicit activity wins over the provider's current one; with neither, the method
        // returns false without side effects.
        val currentActivity = activity ?: activityProvider.currentActivity

        if (currentActivity != null) {
            // Short-host links become common web view deeplinks; all other strings come back
            // unchanged. Some checks below test httpLink, others the raw deeplink.
            val httpLink = expandShortLink(currentActivity, deeplink)

            // The nav host is found by a fixed fragment tag. If it is missing, a destination URI
            // is still built, but the method ends with false.
            val navHostFragment = currentActivity.supportFragmentManager
                .findFragmentByTag(an_2.a(46289)) as? NavHostFragment
            val navController = navHostFragment?.navController

            // Holds its initial value everywhere except the OMF branch. The Wealth route branch
            // therefore always receives that initial value.
            var params = an_2.a(46291)
            val deeplinkUri: Uri
            // The chain below is ordered: the first marker found in the string decides the
            // destination, so moving a branch changes which links it catches.
            if (deeplink.contains(an_2.a(46290))) {
                // If the delimiter is missing, substringAfter returns the current params value
                // instead.
                val offerParams = deeplink.substringAfter(an_2.a(46292), params)
                deeplinkUri = InsureParamDeeplink(offerParams, an_2.a(46293)).buildUri(currentActivity)
            } else {
                val omfPrefix = an_2.a(46294)
                val separator = an_2.a(46295)
                val sourceKey = an_2.a(46296)
                if (deeplink.contains(omfPrefix)) {
                    // The tracker value carries the current session id and is always added as the
                    // last element of the tracker parameter.
                    val trackerValue = an_2.a(46297) + preferences.getSessionId()
                    val omfParams = linkedMapOf(
                        sourceKey to an_2.a(46298),
                        an_2.a(46299) to an_2.a(46300)
                    )
                    if (deeplink.contains(an_2.a(46301))) {
                        // Takes everything after the OMF prefix and drops the single character
                        // that follows it.
                        params = deeplink.substringAfter(omfPrefix, deeplink).substring(1)
                    }

                    val trackerParam = an_2.a(46303)
                    if (hasContent(params)) {
                        // Parts of params that match the pattern are removed and the rest are
                        // joined. For example, with parts p1, p2, p3 where only p2 matches, the
                        // tracker becomes p1, the join text, p3, then the separator and the
                        // session tracker value.
                        val regex = Regex(an_2.a(46304))
                        val trackerParams = mutableListOf<String>()
                        for (param in params.split(separator)) {
                            if (!regex.matches(param)) {
                                trackerParams.add(param)
                            }
                        }
                        omfParams[trackerParam] =
                            trackerParams.joinToString(an_2.a(46305)) + separator + trackerValue
                    } else {
                        // Without incoming parameters the tracker holds only the session value.
                        omfParams[trackerParam] = trackerValue
                    }
                    deeplinkUri = OmfDataDeeplink(omfParams).buildUri(currentActivity)
                } else if (deeplink.contains(an_2.a(46306))) {
                    deeplinkUri = PelviTorDeeplink(
                        url = appConfig.primaryUrl.pelviTorUrl,
                        isPelviTorUrl = false
                    ).buildUri(currentActivity)
                } else if (
                    deeplink.contains(an_2.a(46307)) &&
                    !deeplink.contains(an_2.a(46308))
                ) {
                    deeplinkUri = ServiceWebviewDeeplink(an_2.a(46309)).buildUri(currentActivity)
                } else if (deeplink.contains(an_2.a(46310))) {
                    // Stores a flag in secure storage before building the debit request
                    // destination, presumably so that screen can read it.
                    secureStorage.putString(an_2.a(46311), an_2.a(46312))

                    deeplinkUri = McyDebitRequestDeeplink().buildUri(currentActivity)
                } else if (deeplink.contains(an_2.a(46313))) {
                    // The whole original deeplink is Base64-encoded from UTF-8 without line breaks
                    // so it fits into one parameter of the SSO destination.
                    val ssoPayload = Base64.encodeToString(
                        deeplink.toByteArray(Charsets.UTF_8),
                        Base64.NO_WRAP
                    )
                    deeplinkUri = RtobSsoOauthDeeplink(ssoPayload).buildUri(currentActivity)
                } else if (deeplink.contains(an_2.a(46316))) {
                    val ssoPayload = Base64.encodeToString(
                        deeplink.toByteArray(Charsets.UTF_8),
                        Base64.NO_WRAP
                    )
                    deeplinkUri = RtobSsoDeeplink(ssoPayload).buildUri(currentActivity)
                } else if (httpLink.contains(an_2.a(46317))) {
                    deeplinkUri = WealthRouteDeeplink(WealthRoutes.EQ_RWB, params).buildUri(currentActivity)
                } else if (deeplink.contains(an_2.a(46318))) {
                    deeplinkUri = SsoDeeplink(
                        SSOSystem.HTD_SPECIAL,
                        mapOf(sourceKey to an_2.a(46319))
                    ).buildUri(currentActivity)
                } else if (deeplink.contains(an_2.a(46320))) {
                    // An empty deeplink is treated as ending in 'N'. A trailing 'Y' always yields
                    // HTD_SPECIAL; for any other character the choice depends on whether the
                    // alternative value equals the special flag.
                    val lastChar = deeplink.lastOrNull() ?: 'N'
                    val specialFlag = an_2.a(46321)
                    deeplinkUri = SsoDeeplink(
                        if ((if (lastChar == 'Y') specialFlag else an_2.a(46322)) == specialFlag) {
                            SSOSystem.HTD_SPECIAL
                        } else {
                            SSOSystem.HTD
                        },
                        mapOf(sourceKey to an_2.a(46319))
                    ).buildUri(currentActivity)
                } else if (deeplink.contains(an_2.a(46323))) {
                    deeplinkUri = InsureParamDeeplink(an_2.a(46324), an_2.a(46325)).buildUri(currentActivity)
                } else if (!httpLink.startsWith(an_2.a(46326)) &&
                    !httpLink.startsWith(an_2.a(46328))
                ) {
                    val httpsPrefix = an_2.a(46329)
                    if (httpLink.startsWith(httpsPrefix)) {
                        deeplinkUri = Uri.parse(httpLink)
                    } else {
                        val openBankingPrefix = an_2.a(46330)
                        if (httpLink.startsWith(openBankingPrefix)) {
                            // Reads the parameters from type, the original URI string passed by
                            // dispatchResolved, not from the deeplink. One leading separator is
                            // dropped and the rest is URL-encoded for the THANKS destination.
                            val parameterWithoutStartPath = type.substringAfter(
                                openBankingPrefix,
                                type
                            ).let {
                                if (it.startsWith(separator)) it.drop(1) else it
                            }
                            deeplinkUri =
                                HkOpenBankingDeeplink(
                                    HkIADSOpenBankingWebViewDestinationEnum.THANKS,
                                    parameterWithoutStartPath.encodeURLParameter()
                                ).buildUri(currentActivity)
                        } else {
                            val trackingPrefix = an_2.a(46331)
                            // Links that already carry the tracking prefix only get the https
                            // prefix added when it is missing; other links get the tracking prefix
                            // first and then the same check.
                            if (httpLink.startsWith(trackingPrefix)) {
                                deeplinkUri =
                                    Uri.parse(if (httpLink.contains(httpsPrefix)) {
                                        httpLink
                                    } else
                                        httpsPrefix + httpLink)
                            } else {
                                val trackingLink = trackingPrefix + httpLink
                                deeplinkUri =
                                    Uri.parse(if (trackingLink.contains(httpsPrefix)) {
                                        trackingLink
                                    } else
                                        httpsPrefix + trackingLink)
                            }
                        }
                    }
                } else {
                    // Links starting with either onboarding prefix go to onboarding with the value
                    // of one query parameter, or a default value when it is absent or blank.
                    val onboardingUri = Uri.parse(httpLink)
                    val onboardingKey = an_2.a(46333)
                    val onboardingValue = if (onboardingUri.getQueryParameter(onboardingKey).isNullOrBlank()) {
                        an_2.a(46334)
                    } else {
                        Uri.parse(httpLink).getQueryParameter(onboardingKey)!!
                    }
                    Logger.debug(an_2.a(46335) + onboardingValue)
                    deeplinkUri = OnboardingDeepLink(onboardingValue).buildUri(currentActivity)
                }
            }

            if (navController != null) {
                // Reading NavController.graph throws IllegalStateException before a graph is set;
                // runCatching turns that into null, and the method returns false.
                val graph = runCatching {
                    navController.graph
                }.getOrNull()
                if (graph != null) {
                    // Only top-level graph nodes are checked for a matching deeplink. Without a
                    // match, the method returns false and no tracking happens.
                    val node = graph.firstOrNull {
                        it.hasDeepLink(deeplinkUri)
                    }

                    if (node != null) {
                        // Links accepted by the predicate are refused after the destination has
                        // been built; nothing is tracked or navigated.
                        if (featureFilter.test(httpLink)) {
                            return false
                        }
                        // dispatchResolved passes false, so links coming from app-link URIs are
                        // not tracked here.
                        if (secure) {
                            historyTracker.openDeeplink(deeplinkUri)
                        }
                        // Navigation runs later on the main dispatcher of the activity's lifecycle
                        // scope. The true returned below only means the work was launched.
                        currentActivity.lifecycleScope.launch {
                            withContext(Dispatchers.Main) {
                                when {
                                    // Branches are checked in order on the raw deeplink; two of
                                    // them start router journeys without using deeplinkUri.
                                    deeplink.contains(an_2.a(29106)) -> {
                                        navigator.resetRouter()
                                    }

                                    deeplink.contains(an_2.a(29107)) -> {
                                        Logger.debug(an_2.a(29108) + deeplinkUri)
                                        navigator.openWithCallback(
                                            deeplinkUri
                                        ) {
                                            navController.navigate(deeplinkUri)
                                        }
                                    }

                                    deeplink.contains(an_2.a(29109)) -> {
                                        navigator.clearPendingLinks()
                                    }

                                    (!deeplink.contains(directNavigationPrefix) &&
                                            !deeplink.contains(an_2.a(29110))) ||
                                    (!deeplink.contains(an_2.a(29111))) -> {
                                        navigator.routeUri(deeplinkUri) {
                                            navController.navigate(deeplinkUri)
                                        }
                                    }

                                    else -> {
                                        currentActivity.lifecycleScope.launchWhenResumed {
                                            navController.navigate(deeplinkUri)
                                        }
                                    }
                                }
                            }
                        }
                        return true
                    }
                    return false
                }
            }
        }
        return false
    }

    /**
     * Reports whether a deeplink has been taken since the last resetState, regardless of whether
     * its navigation succeeded.
     */
    override fun areLinksEnabled(): Boolean {
        return deeplinkHandled
    }

    override fun setEnabledState(
        secure: Boolean,
        url: String,
        activity: AppCompatActivity?
    ) {
        // Does nothing when neither an explicit nor a current activity exists.
        val c = activity ?: activityProvider.currentActivity
        c?.let { activity ->
            val shortDeepLinkPath = activity.resources?.getString(R.string.shortDeepLinkPath)
            val deeplinkPath = activity.resources?.getString(R.string.deeplinkPath)
            val deeplinkUrl = Uri.parse(url)
            val value = extractDeeplink(deeplinkUrl)

            // A URL counts as an app link only when it contains the fixed prefix followed by one
            // of the two resource paths and also yields an embedded link through extractDeeplink.
            val isDeepLink = url.contains(an_2.a(46338) + deeplinkPath) ||
                    url.contains(an_2.a(46339) + shortDeepLinkPath)
            if (value.isNullOrEmpty() || !isDeepLink) {
                // Non-app links leave the app. With secure set they go through ExternalLinkHelper
                // with the dialog manager; otherwise they open in a Custom Tab, pinned to the
                // helper's package when it is supported and with the default browser choice when
                // not.
                if (secure) {
                    ExternalLinkHelper.showExternalLinkDialog(activity, url, dialogHelper)
                } else {
                    val customTabPackage = CustomTabsHelper.getPreferredPackage(activity)
                    if (customTabPackage != null) {
                        CustomTabsIntent.Builder().build()
                            .apply { intent.setPackage(customTabPackage) }
                            .launchUrl(activity, Uri.parse(url))
                    } else {
                        val intent = Uri.parse(url)
                        CustomTabsIntent.Builder().build()
                            .launchUrl(activity, intent)
                    }
                }
            } else {
                // The extracted value gets the fixed prefix and the https prefix when it is
                // missing, is tracked, and then goes through the navigation chain.
                val newDeepLink = an_2.a(46340) + value
                val httpsPrefix = an_2.a(46342)
                val base =
                    if (newDeepLink.contains(httpsPrefix)) newDeepLink else httpsPrefix + newDeepLink

                val queryUri = Uri.parse(base)
                historyTracker.openDeeplink(
                    queryUri
                )
                openExternalLink(
                    queryUri.toString()
                )
            }
        }
    }

    /**
     * Expands a short link into a common web view deeplink, other links are returned unchanged
     */
    private fun expandShortLink(context: Context, shortUri: String): String {
        // The link is expanded only when it contains the host and the marker and the text before
        // the first path separator equals the host, ignoring case.
        val shortLinkHost = an_2.a(46258)
        if (
            shortUri.contains(shortLinkHost) &&
            shortUri.contains(an_2.a(46259))
        ) {
            val pathSeparator = an_2.a(46260)
            if (shortUri
                    .substringBefore(
                        pathSeparator,
                        shortUri
                    ).equals(shortLinkHost, true)
            ) {
                // Keeps what follows the path separator, then what follows the marker when
                // present, and wraps it in a common web view deeplink.
                var uri = shortUri.substringAfter(pathSeparator, shortUri)
                uri = uri.substringAfter(an_2.a(46261), uri)
                val commonWebView = CommonWebviewDeeplink(uri)
                uri = commonWebView.buildUri(context).toString()
                return uri
            }
        }
        return shortUri
    }

    private fun replaceTexts(
        value: String,
        dataList: List<String>,
        context: Context,
        deeplinkTextType: DeeplinkTextType
    ): String {
        var updateValues = value
        // Each entry carries a link between one pair of delimiters and the text to replace between
        // another. The first delimiter of each pair is assumed to be one character long, since the
        // substring starts at indexOf + 1.
        for (valueLink in dataList) {
            val linkStart = an_2.a(46349)
            var replaceText = if (valueLink.contains(linkStart)) {
                val linkEnd = an_2.a(46351)
                if (valueLink.contains(linkEnd)) {
                    valueLink.substring(
                        valueLink.indexOf(linkStart) + 1,
                        valueLink.indexOf(linkEnd)
                    )
                } else {
                    null
                }
            } else {
                null
            }

            if (replaceText != null) {
                val encloseStart = an_2.a(46352)
                var trackerValue = an_2.a(46353)
                // Without a complete enclose pair, the default tracker value serves as the text to
                // replace.
                val enclose = if (valueLink.contains(encloseStart)) {
                    val encloseEnd = an_2.a(46354)
                    if (valueLink.contains(encloseEnd)) {
                        valueLink.substring(
                            valueLink.indexOf(encloseStart) + 1,
                            valueLink.indexOf(encloseEnd)
                        )
                    } else {
                        trackerValue
                    }
                } else {
                    trackerValue
                }

                // Blank links or blank targets leave the text unchanged. Links starting with the
                // 46355 value are inserted as they are.
                if (!enclose.isBlank() && !replaceText.isBlank()) {
                    if (!replaceText.startsWith(an_2.a(46355))) {
                        if (replaceText.startsWith(an_2.a(46356))) {
                            if (replaceText.startsWith(an_2.a(46358)) ||
                                replaceText.startsWith(an_2.a(46359))
                            ) {
                                // Within this prefix group, two prefixes are dropped for RI (null
                                // means no replacement) and resolved through extractDeeplink for
                                // LI; other links of the group are kept as they are.
                                replaceText = when (deeplinkTextType) {
                                    DeeplinkTextType.RI -> null

                                    DeeplinkTextType.LI -> extractDeeplink(
                                        Uri.parse(
                                            replaceText
                                        )
                                    )
                                }
                            }
                        } else if (replaceText.startsWith(an_2.a(46360)) &&
                            replaceText.contains(an_2.a(46361))
                        ) {
                            replaceText = expandShortLink(context, replaceText)
                        } else {
                            // The text after the first split marker, if present, becomes the
                            // tracker suffix; the link and the suffix are then parsed as a URI and
                            // resolved through extractDeeplink, which may give null.
                            val linkList = replaceText.split(an_2.a(46362))
                            val linkValue = linkList.first()
                            if (linkList.size > 1) {
                                trackerValue = an_2.a(46363) + linkList[1]
                            }
                            replaceText = extractDeeplink(
                                Uri.parse(an_2.a(46364) + linkValue + trackerValue)
                            )
                        }
                    }
                    if (replaceText != null) {
                        // Every exact, case-sensitive occurrence of the enclose text is wrapped
                        // together with the resolved link. Unresolved links leave it unchanged.
                        updateValues = updateValues.replace(
                            enclose,
                            an_2.a(46365) + replaceText + an_2.a(46366) + enclose + an_2.a(46367),
                            false
                        )
                    }
                }
            }
        }
        return updateValues
    }

    private fun buildQuery(
        link: String,
        params: java.util.ArrayList<Pair<String?, String?>>
    ): String {
        val separator = an_2.a(46368)
        // If a parameter under either variant key exists, the route key becomes link + separator +
        // its lowercased value. For example, link "home" with variant "A" gives the key "home" +
        // separator + "a".
        val varPair = params.firstOrNull {
            it.first == an_2.a(46369) || it.first == an_2.a(46370)
        }
        val key = if (varPair != null) link + separator + varPair.second?.lowercase() else link

        // Route mapped to the key, falling back to the link itself
        val keyValue = deeplinkMapping.value?.routerMappings?.get(key)?.route ?: link
        var queryString = keyValue.replace(
            separator,
            an_2.a(46372),
            false
        )
        val searchMap = mutableListOf<Pair<String?, String?>>()
        // Get additional query param association with this deeplink
        deeplinkMapping.value?.routerMappings?.get(link)?.let {
            it.mappings.forEach { localMap ->
                for (requestParam in params) {
                    localMap.forEach { (r, s) ->
                        val nameKey = an_2.a(46373)
                        if (r != nameKey) {
                            if (r == an_2.a(46374)) {
                                if (localMap[r].equals(
                                        requestParam.first,
                                        true
                                    )
                                ) {
                                    localMap[nameKey]?.let { name ->
                                        searchMap.add(Pair(name, requestParam.second))
                                    }
                                }
                            }
                        }
                    }
                }
                localMap.forEach { (r, s) ->
                    if (r != an_2.a(46373) && r != an_2.a(46374)) {
                        searchMap.add(Pair(r, s))
                    }
                }
            }
        }

        // Mapped parameters replace the incoming ones completely; the incoming ones are used only
        // when the mapping adds nothing.
        val values = if (searchMap.isNotEmpty()) searchMap else params
        val sb = StringBuilder()
        if (values.isNotEmpty()) {
            val andOperator = an_2.a(46375)
            // The embedded link keys and one more key are skipped, so they never reach the final
            // query. A skipped last pair leaves a trailing joiner, which the check below removes.
            values.forEachIndexed { index, pair ->
                if (!pair.first.equals(
                        secondaryLinkKey,
                        true
                    ) && !pair.first.equals(
                        an_2.a(46376),
                        true
                    ) && !pair.first.equals(
                        primaryLinkKey,
                        true
                    )
                ) {
                    sb.append(pair.first + an_2.a(46377) + pair.second)
                    if (values.size - 1 != index) {
                        sb.append(andOperator)
                    }
                }
            }

            if (sb.endsWith(andOperator)) {
                sb.delete(sb.length - 1, sb.length)
            }
        }

        if (!sb.isBlank()) {
            // The query is appended with '&' when the route already contains the marker value,
            // otherwise with '?'.
            queryString = queryString + (if (queryString.indexOf(an_2.a(46378)) > -1) '&' else '?') + sb
        }
        val httpPrefix = an_2.a(46379)
        // The http prefix is replaced only when the 46380 value is absent from the result.
        queryString = if (queryString.contains(httpPrefix) && !queryString.contains(
                an_2.a(46380)
            )
        ) {
            queryString.replace(
                httpPrefix,
                an_2.a(46381),
                false
            )
        } else {
            queryString
        }
        return queryString
    }

    fun extractDeeplink(deeplinkUrl: Uri): String? {
        // Returns null for URIs without query parameters or without any of the three link keys.
        // Otherwise the link found first is rebuilt with all of the URI's parameters through
        // buildQuery.
        return try {
            val names = deeplinkUrl.queryParameterNames
            if (names.size > 0) {
                val deeplink = deeplinkUrl.getQueryParameter(primaryLinkKey)
                    ?: deeplinkUrl.getQueryParameter(secondaryLinkKey)
                    ?: deeplinkUrl.getQueryParameter(an_2.a(46383))
                val queryParams = names
                    .toList().map { it to deeplinkUrl.getQueryParameter(it) }
                deeplink?.let {
                    buildQuery(it, ArrayList(queryParams))
                }
            } else null
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    fun dispatchResolved(uri: Uri, activity: AppCompatActivity?) {
        // URIs that yield no embedded link are dropped silently. The original URI string is passed
        // as type, which the open banking branch reads.
        extractDeeplink(uri)?.let {
            openExternalLink(it, activity, secure = false, type = uri.toString())
        }
    }
}

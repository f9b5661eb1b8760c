/*
 * Hosts a secure web view in a fragment. When the view is created it reports screen analytics,
 * installs custom chrome and navigation clients, and registers extra JavaScript bridge handlers.
 * Each URL load first waits on loadUrlBuffer and then goes to the base loader on the main thread.
 * On every page start, a token, the analytics language and the synced analytics context data are
 * injected into the page as JavaScript.
 */
package com.sc.feature_webview.ui.secureweb

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import apk.ApkSecureWebView
import com.sc.core_utils.ActivityProvider
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.feature_webview.R
import com.sc.feature_webview.jshandler.social_sharing.SocialSharingHandler2
import com.sc.securewebview.SecureWebViewFragment
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.util.SecureWebViewManager
import app.common.AppInfoProvider
import app.common.StringStore
import crypto.StringLookup
import app.shell.DeepLinkHandler
import app.filechooser.AdditionalDynamicHandlerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import app.ui.PlaybackController
import app.session2.SessionManager
import com.google.gson.Gson
import app.params.SsoUseCaseMarker
import unnamed.OperationAnalyticsID
import webview.ui.WebViewChromeClient
import webview.ui.WebViewNavigationClient

open class SecureWebViewBridgeFragment : SecureWebViewFragment() {

    /**
     * loadUrl waits on this buffer for each requested URL, and the URL it returns is the one
     * actually loaded.
     */
    val loadUrlBuffer = AdobeLoadUrlBuffer()
    /**
     * Assigned in onViewCreated and null before then.
     */
    var errorView: ComposeView? = null

    private val authManager: SessionManager by inject()
    val accessPolicy: PlaybackController by inject()
    internal val webViewSettings: DeepLinkHandler by inject()
    internal val activityProvider: ActivityProvider by inject()
    private val packageFilter: SsoUseCaseMarker by inject()
    private val urlValidator: AppInfoProvider by inject()
    internal val analytics: StandardAnalytics by inject()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_popup_webview, container, false)
    }

    final override fun onDestroy() {
        super.onDestroy()
        StandardAnalytics.getInstance().analytics.contextData.resetAnalyticsContextTempData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sa = StandardAnalytics.getInstance()
        sa.trackScreen(AppKey.CommonWebView.value)
        sa.firePageLoaded()
        sa.sendPage(OperationAnalyticsID.navigation.value)
        // Debug mode is switched off before super.onViewCreated runs.
        SecureWebViewManager.debugEnabled = false
        super.onViewCreated(view, savedInstanceState)
        errorView = view.findViewById(R.id.errorComposeView)
        // Both clients are set after the base setup, and each call replaces whatever client the
        // web view held before.
        webView.setWebChromeClient(WebViewChromeClient(this@SecureWebViewBridgeFragment, webViewSettings))
        webView.setWebViewClient(WebViewNavigationClient(this@SecureWebViewBridgeFragment))
    }

    /**
     * Handlers come in a fixed order: ApkSecureWebView handlers, then the social sharing handler,
     * then the base callback's list, with a null base result treated as empty.
     */
    final override val additionalHandlerCallback: (BridgeInterface) -> List<AdditionalDynamicHandlerEntity> = { bi ->
        val base = super.additionalHandlerCallback.invoke(bi).orEmpty()
        val withSharing = listOf(
            AdditionalDynamicHandlerEntity(StringLookup.get(32072), StringLookup.get(32073), SocialSharingHandler2(bi))
        ) + base
        ApkSecureWebView.createHandlers(bi) + withSharing
    }

    /**
     * The URL is passed on only when it is non-null, the session is authenticated and playback is
     * not running. Otherwise handleBackNavigation gets no argument, so an authenticated user with
     * playback active gets the no-argument call.
     */
    fun checkAuthAndLoad(url: String?) {
        url?.let { u ->
            if (authManager.isAuthenticated() && !accessPolicy.isPlaying) handleBackNavigation(u)
            else handleBackNavigation()
        } ?: handleBackNavigation()
    }

    /**
     * A null URL returns false. Otherwise the URL passes if it contains the lowercased host joined
     * to either of two lookup patterns. The match uses contains, so the pattern may appear
     * anywhere in the URL.
     */
    fun isAllowedUrl(url: String?): Boolean {
        if (url == null) return false
        urlValidator.clearCache()
        val host = StringLookup.get(35580).lowercase()
        if (url.contains(StringLookup.get(35582) + host)) return true
        urlValidator.clearCache()
        return url.contains(StringLookup.get(35583) + host + StringLookup.get(35584))
    }

    /**
     * Nothing loads when the fragment has no activity. The coroutine runs on the activity's
     * lifecycle scope.
     */
    final override fun loadUrl(url: String) {
        activity?.let { act ->
            act.lifecycleScope.launch {
                // Waits for the buffered URL, then loads it on the main thread
                val resolvedUrl = loadUrlBuffer.bufferLoadUrl(url)
                withContext(Dispatchers.Main) { super.loadUrl(resolvedUrl) }
            }
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun shareViaChooser(title: String, body: String, devId: String, act: androidx.fragment.app.FragmentActivity) {
        val send = Intent().apply {
            action = StringLookup.get(35585)
            putExtra(StringLookup.get(35587), body + StringLookup.get(35586) + devId)
            type = StringLookup.get(35588)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val chooser = Intent.createChooser(send, title)
        val blocked = mutableListOf<ComponentName>()
        // Each activity that can handle the send intent is checked, and those whose package
        // contains any of five lookup strings are collected. If the package manager or the query
        // yields null, an empty array is attached.
        act.packageManager?.queryIntentActivities(send, 0)?.forEach { info ->
            val pkg = info.activityInfo.packageName
            val cls = info.activityInfo.name
            if (pkg.contains(StringLookup.get(35590)) ||
                pkg.contains(StringLookup.get(35591)) ||
                pkg.contains(StringLookup.get(35592)) ||
                pkg.contains(StringLookup.get(35593)) ||
                pkg.contains(StringLookup.get(35594))
            ) {
                blocked += ComponentName(pkg, cls)
            }
        }
        chooser.putExtra(StringLookup.get(35595), blocked.toTypedArray())
        act.startActivity(chooser)
    }

    final override fun onWebPageStarted() {
        val fallback = StringLookup.get(35574)
        // An empty token or an empty language is replaced by the same fallback string.
        val tokenJs = StringStore.value.ifEmpty { fallback }
        val lang = StandardAnalytics.getInstance().language.ifEmpty { fallback }
        val suffix = StringLookup.get(35576)
        // Each script is a lookup prefix, the value and the shared suffix joined together, and its
        // result is discarded.
        webView.evaluateJavascript(StringLookup.get(35575) + tokenJs + suffix, null)
        webView.evaluateJavascript(StringLookup.get(35577) + lang + suffix, null)
        // Global values are synced into contextData before Gson serializes it, so the page
        // receives the synced state.
        val contextData = StandardAnalytics.getInstance().analytics.apply {
            contextData.syncAnalyticsGlobal(analyticsGlobal)
        }.contextData
        val json = Gson().toJson(contextData)
        webView.evaluateJavascript(StringLookup.get(35578) + json + StringLookup.get(35579), null)
    }
}

/*
 * Base for Cordova web screens that register JavaScript bridge handlers and inject a startup
 * script. After the base view setup, prepareJSInjection collects script pieces, including
 * navigation info built from navTarget and navArgs. emberSupportScript joins and wraps these
 * pieces, and the result goes into a format template passed as additional JS content.
 * initBridgeWebView creates a session synchronizer over the web view and two session stores. The
 * synchronizer starts once the page loads and stops when the view is destroyed, before the web
 * view is torn down.
 */
package com.sc.feature_ember.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgs
import app.appreview.AppReviewManager
import com.google.gson.Gson
import com.sc.feature_ember.app2app.App2AppBridgeHandler
import com.sc.feature_ember.jshandler.EmberHandler
import com.sc.feature_ember.jshandler.contact_picker.ContactPickerHandler
import com.sc.feature_ember.jshandler.in_app_browser.InAppBrowserSupportPDFHandler as InAppBrowserPdfHandler
import com.sc.feature_ember.jshandler.soft_token.NoPermissionMelvaVoHandler
import com.sc.feature_ember.jshandler.tmx.EmberTmxHandler
import com.sc.feature_ember.ui.jsinject.NGLEmberContextBuilder
import com.sc.feature_ember.ui.manager.EmberSessionSynchronizer
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import eqwhbtf.an_2
import payments.dashboard.EventKey
import payments.dashboard.PaymentsEventFlows
import app.files.QrImagePlugin
import app.welrarex.DeviceInfoJsHandler
import app.welrarex.FpsSessionJsHandler
import app.welrarex.RatingDialogJsHandler
import com.sc.feature_webview.jshandler.social_sharing.SocialSharingHandler as ShareBridgeHandler
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.session3.AuthManager
import app.session3.SessionStore

abstract class EmberWebFragment : CordovaBaseFragment() {

    abstract val navArgs: NavArgs?
    abstract val navTarget: String
    /**
     * Serializes navArgs to JSON with Gson between fixed fragments, or uses a fixed fallback when
     * navArgs is null, then places it with navTarget in a template; trimIndent strips shared
     * leading indentation.
     */
    fun buildNavigationInfo(): String {
        val navTargetRaw = this.navTarget
        val navArgsRaw: String = this.navArgs?.let {
            val json = Gson().toJson(it)
            an_2.a(5632) + json + an_2.a(5633)
        } ?: kotlin.run {
            an_2.a(5634)
        }

        return (an_2.a(5635) + navTargetRaw + an_2.a(5636) + navArgsRaw + an_2.a(5637)).trimIndent()
    }

    fun emberSupportScript(): String {
        // Pieces are joined in list order, so overrides of prepareJSInjection control what comes
        // first.
        val jsLists = prepareJSInjection().joinToString(an_2.a(5638))
        return (an_2.a(5639) + jsLists + an_2.a(5640)).trimIndent()
    }

    /**
     * Every handler is built on the fragment's bridgeInterface; if two keys were ever equal, mapOf
     * would keep only the last entry.
     */
    override fun getDynamicHandlers(): Map<String, BridgeHandler> =
        mapOf (
            an_2.a(5641) to NoPermissionMelvaVoHandler(bridgeInterface),
            an_2.a(5642) to EmberTmxHandler(bridgeInterface, activity),
            an_2.a(5643) to EmberHandler(bridgeInterface),
            an_2.a(5644) to QrImagePlugin(bridgeInterface),
            an_2.a(5645) to   FpsSessionJsHandler(bridgeInterface),
            an_2.a(5646) to ContactPickerHandler(bridgeInterface),
            an_2.a(5647) to ShareBridgeHandler(bridgeInterface),
            an_2.a(5648) to App2AppBridgeHandler(bridgeInterface),
            an_2.a(5649) to DeviceInfoJsHandler(bridgeInterface),
            an_2.a(5650) to RatingDialogJsHandler(bridgeInterface),
            an_2.a(5651) to InAppBrowserPdfHandler(bridgeInterface)
        )

    override val title: String
        get() = an_2.a(5652)

    override fun initBridgeWebView(savedInstanceState: Bundle?) {
        super.initBridgeWebView(savedInstanceState)

        bridgeWebView.settings.allowFileAccessFromFileURLs = false

        // Built here because it needs the web view that super has just set up.
        emberSessionSynchronizer = EmberSessionSynchronizer(
            bridgeWebView,
            bsoiSessionManager,
            cslSessionManager
        )

    }

    private val bsoiSessionManager: SessionStore by inject()

    private val cslSessionManager: AuthManager by inject()
    /**
     * Stays null until initBridgeWebView runs, so start and stop go through safe calls.
     */
    private var emberSessionSynchronizer: EmberSessionSynchronizer? = null

    /**
     * Synchronization stops before the web view is destroyed, and the base class finishes teardown
     * last.
     */
    override fun onDestroyView() {
        mssHelper.dismissReview()
        emberSessionSynchronizer?.stop()
        destoryWebView()
        super.onDestroyView()
    }
     override val isNeedAccessToken: Boolean = false
    override fun onPageLoaded() {
        super.onPageLoaded()
        emberSessionSynchronizer?.start()
        // Launched in lifecycleScope, so a pending emit is cancelled if the fragment's lifecycle
        // ends first.
        lifecycleScope.launch {
            PaymentsEventFlows.sharedEvents.emit(EventKey.PageLoaded)
       }
    }
    override val isOverrideWindowOpen: Boolean = false

     override val isShowTitleBar: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The joined support script fills the template's format placeholder through String.format.
        additionalJsContent =
            an_2.a(5654).format(emberSupportScript())

    }

    /**
     * Order here is the injection order: context first, then a fixed snippet, then navigation
     * info.
     */
    open fun prepareJSInjection(): MutableList<String> = mutableListOf(
        NGLEmberContextBuilder().build(),
        an_2.a(5656),
        buildNavigationInfo()
    )

    private val mssHelper: AppReviewManager by inject()
}

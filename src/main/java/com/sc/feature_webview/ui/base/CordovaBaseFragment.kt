package com.sc.feature_webview.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.analytics.TrackingSdk
import app.common.StringStore
import app.links.ContentCallback
import app.localization.AppConfig2
import app.localization.EnvironmentUrls
import app.theme.ThemeColor
import com.airbnb.lottie.LottieAnimationView
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_logger.Logger
import com.sc.core_network.Method
import com.sc.feature_webview.R
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.BridgeNativeHttpManager
import com.sc.feature_webview.jsbridge.BridgeTiny
import com.sc.feature_webview.jsbridge.BridgeWebView
import com.sc.feature_webview.jsbridge.BridgeWebViewClient
import com.sc.feature_webview.jsbridge.BridgeWebviewChromeClient
import com.sc.feature_webview.jsbridge.js_content.BridgeInjectJSConfig
import com.sc.feature_webview.jsbridge.js_content.getVConsoleContent
import com.sc.feature_webview.ui.home.BridgeViewModel
import com.sc.feature_webview.utils.BridgeWebClientManager
import com.sc.ui_components.popupscreen.PopupHeader
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringDecryptor
import deeplinks.TriggerUrls
import okhttp3.OkHttpClient
import com.google.gson.Gson
import web.bridge.HttpRequestHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import checker.UrlChecker

/**
 * Base for screens that host a BridgeWebView. onAttach builds the bridge interface and registers
 * the file-system helper, and onViewCreated then binds the views, the back handler and the bridge,
 * in that order. CordovaWebViewClient then injects scripts as each page starts and finishes.
 * Subclasses supply the title, title bar visibility, whether tokens are needed and whether
 * window.open is overridden. The open hooks adjust loading display, native HTTP, dynamic handlers
 * and URL validation.
 */
@SuppressLint("all")
abstract class CordovaBaseFragment : AuthenticationRequiredFragment() {
    /**
     * Supplies the token flows, lastUrl and the open-banking flag that the inject methods read;
     * Koin's viewModel delegate resolves it on first access.
     */
    private val viewModel: BridgeViewModel by viewModel()
    private val urlChecker: UrlChecker by inject()
    private val fileSystemManager: ContentCallback by inject()
    private val webClientManager: BridgeWebClientManager by inject()
    /**
     * Client that shouldInterceptRequest uses to perform pending bridge requests natively; Koin
     * resolves it by a named qualifier.
     */
    private val okHttpClient: OkHttpClient by inject(named(StringDecryptor.a(16420)))

    /**
     * These lateinit views are bound in initWidgets, so touching them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webBarTitle: TextView
    private lateinit var webBarBack: ImageView
    lateinit var webBar: View
    private lateinit var composeTitle: ComposeView
    lateinit var loadingView: LottieAnimationView
    /**
     * Set in initWidgets; destoryWebView, onSaveInstanceState and onDestroy check isInitialized
     * first because they can run when no view was ever created.
     */
    open lateinit var bridgeWebView: BridgeWebView
    /**
     * Created in initBridgeWebView around bridgeWebView and bridgeInterface; it holds the dynamic
     * handlers and their saved state.
     */
    open lateinit var bridgeTiny: BridgeTiny
    lateinit var composeView: ComposeView
    /**
     * Created in onAttach, before any view exists, so initBridgeWebView can later hand it the
     * webview as its host.
     */
    open lateinit var bridgeInterface: BridgeInterfaceImpl
    /**
     * Built at the end of initWidgets from isOverrideWindowOpen; injectBaseJs reads its script, so
     * initWidgets must run before the first page finishes.
     */
    private lateinit var bridgeInjectJsConfig: BridgeInjectJSConfig
    /**
     * Ensures fileSystemManager.handleFragment runs once per fragment instance, even if onAttach
     * runs again.
     */
    private var isFileSystemManagerInited = false
    private val configService: AppConfig2 by inject()
    private val adobeManager: TrackingSdk by inject()

    /**
     * initWidgets applies this last, so it decides webBar visibility after the title style has set
     * it.
     */
    abstract val isShowTitleBar: Boolean

    /**
     * 是否需要覆盖 window.open，用于构建 BridgeInjectJSConfig
     */
    abstract val isOverrideWindowOpen: Boolean
    /**
     * Runs on every finished page, after the base script: first the vConsole check, then
     * additionalJsContent through loadUrl, but only when that text has a non-whitespace character.
     */
    open fun injectAdditionalJs() {
        injectVConsole()
        if (!additionalJsContent.isBlank()) {
            bridgeWebView.loadUrl(additionalJsContent)
        }
    }

    /**
     * Loads the bridge script from BridgeInjectJSConfig through loadUrl; when isNeedUseNativeHttp
     * is true, it also evaluates a script built by String.format from two fixed strings.
     */
    private fun injectBaseJs() {
        bridgeWebView.loadUrl(bridgeInjectJsConfig.injectJsContent)
        if (isNeedUseNativeHttp()) {
            val injectAjax = String.format(StringDecryptor.a(16428), StringDecryptor.a(16427))
            bridgeWebView.evaluateJavascript(injectAjax, null)
        }
    }

    /**
     * With custom loading, both views are hidden and the subclass shows its own indicator.
     * Otherwise the animation starts only if it is not already visible, so repeated calls do not
     * restart it.
     */
    open fun showLoading() {
        // 根据是否需要自定义loading页面 来显示loading
        if (isNeedShowCustomLoading()) {
            bridgeWebView.visibility = View.GONE
            loadingView.visibility = View.GONE
        } else {
            bridgeWebView.visibility = View.GONE
            if (loadingView.visibility != View.VISIBLE) {
                loadingView.visibility = View.VISIBLE
                loadingView.playAnimation()
            }
        }
    }

    /**
     * Mirrors showLoading and is called when progress reaches 100; the animation is paused only if
     * it was showing.
     */
    open fun hideLoading() {
        // 根据是否需要自定义loading页面 来隐藏loading
        if (isNeedShowCustomLoading()) {
            bridgeWebView.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
        } else {
            bridgeWebView.visibility = View.VISIBLE
            if (loadingView.visibility != View.GONE) {
                loadingView.visibility = View.GONE
                loadingView.pauseAnimation()
            }
        }
    }

    /**
     * Guarded because the webview is bound only once a view has been created; onDestroy destroys
     * it as well.
     */
    fun destoryWebView() {
        if (this::bridgeWebView.isInitialized) {
            bridgeWebView.destroy()
        }
    }

    /**
     * Text that injectAdditionalJs loads on every finished page; subclasses can set it before
     * pages load.
     */
    var additionalJsContent: String = StringDecryptor.a(16421)

    /**
     * Binds every view from fragment_cordova; bridgeInjectJsConfig is created last, once
     * isOverrideWindowOpen can be asked.
     */
    fun initWidgets(view: View) {
        bridgeWebView = view.findViewById<BridgeWebView>(R.id.webView)!!
        webBar = view.findViewById<View>(R.id.webbar)!!
        composeTitle = view.findViewById<ComposeView>(R.id.composeHeader)!!
        webBarTitle = view.findViewById<TextView>(R.id.webbar_title)!!
        webBarTitle.text = title
        // Normal shows the classic bar and hides the Compose header; Popup does the reverse. Both
        // close through onBack.
        when (titleStyle) {
            TitleStyle.Normal -> {
                webBar.visibility = View.VISIBLE
                composeTitle.visibility = View.GONE
                webBarTitle = view.findViewById<TextView>(R.id.webbar_title)!!
                webBarTitle.text = title
            }

            TitleStyle.Popup -> {
                webBar.visibility = View.GONE
                composeTitle.visibility = View.VISIBLE
                // The popup header's close action takes the same onBack path as the back arrow and
                // the system back button.
                composeTitle.setContent {
                    PopupHeader(
                        title = title,
                        onCloseClick = { onBack() },
                        modifier = Modifier.testTagAndContentDescription(StringDecryptor.a(36947)),
                        backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                    )
                }
            }
        }

        // The back arrow listener is bound even when the bar ends up hidden.
        webBarBack = view.findViewById<ImageView>(R.id.webbar_back)!!
        webBarBack.setOnClickListener {
            onBack()
        }
        composeView = view.findViewById<ComposeView>(R.id.errorComposeView)!!
        loadingView = view.findViewById<LottieAnimationView>(R.id.loadingView)!!
        // Applied after the title style, so isShowTitleBar decides: Popup style with true shows
        // both headers, and Normal style with false shows neither.
        webBar.visibility = if (isShowTitleBar) View.VISIBLE else View.GONE
        bridgeInjectJsConfig = BridgeInjectJSConfig(this.isOverrideWindowOpen)
    }

    /**
     * Each of the profile ID from StringStore and the analytics app ID is replaced by the same
     * fallback when empty. Each is then placed between its own prefix and a shared suffix and
     * evaluated. For example, an empty profile ID sends the fallback text instead.
     */
    open fun injectIcmProfileId() {
        val curProfileID = StringStore.value
        val fallback = StringDecryptor.a(16464)
        val nullableDeviceID = curProfileID.ifEmpty {
            fallback
        }
        val deviceID = StandardAnalytics.getInstance().getAppId()
        val nullDeviceID = deviceID.ifEmpty { fallback }

        val suffix = StringDecryptor.a(16466)
        bridgeWebView.evaluateJavascript(
            StringDecryptor.a(16465) + nullableDeviceID + suffix,
            null
        )
        bridgeWebView.evaluateJavascript(
            StringDecryptor.a(16467) + nullDeviceID + suffix,
            null
        )
    }

    /**
     * Does nothing unless the subclass needs an access token. It reads the current
     * primaryTokenState value and evaluates the access and refresh tokens between fixed prefixes
     * and a shared suffix. It runs on every page start and on every primary token emission, so
     * refreshed tokens reach an already loaded page.
     */
    private fun injectToken() {
        if (isNeedAccessToken) {
            val tokenState = (viewModel.primaryTokenState.value)
            val token = tokenState.accessToken
            Logger.debug(StringDecryptor.a(16431))
            Logger.debug(StringDecryptor.a(16432))
            val suffix = StringDecryptor.a(16434)
            bridgeWebView.evaluateJavascript(StringDecryptor.a(16433) + token + suffix, null)
            bridgeWebView.evaluateJavascript(
                StringDecryptor.a(16435) + tokenState.refreshToken + suffix,
                null
            )
        }
    }

    /**
     * Off unless a subclass overrides isBCPModeEnabled; one of two fixed strings is chosen from
     * viewModel.isOpenBankingEnabled and sent to the page.
     */
    private fun injectBCPMode() {
        if (isBCPModeEnabled()) {
            val mode = if (viewModel.isOpenBankingEnabled) StringDecryptor.a(16423) else StringDecryptor.a(16424)
            bridgeWebView.evaluateJavascript(
                StringDecryptor.a(16425) + mode + StringDecryptor.a(16426),
                null
            )
        }
    }

    open fun isBCPModeEnabled(): Boolean {
        return false
    }

    /**
     * 注入转交Token
     */
    private fun injectTransferToken() {
        // tokenState here is the lastUrl value set by updateTransferToken, so a URL stored before
        // navigation reaches the next page as it starts.
        if (isNeedTransferToken()) {
            val tokenState = (viewModel.lastUrl.value)
            bridgeWebView.evaluateJavascript(
                StringDecryptor.a(16436) + tokenState + StringDecryptor.a(16437),
                null
            )
        }
    }

    /**
     * Hook called last in onPageFinished, after the base script and the additional script have
     * been injected.
     */
    open fun onPageLoaded() {}

    /**
     * Runs from onPageStarted before the superclass call, so page-start values are sent in this
     * fixed order each time a navigation begins.
     */
    open fun onPageStartedInject() {
        injectToken()
        injectIcmProfileId()
        injectBCPMode()
        injectCustomVariables()
        injectAnalyticsContext()
        injectTransferToken()
    }

    /**
     * When true, injectBaseJs evaluates an extra script after the bridge script.
     */
    open fun isNeedUseNativeHttp(): Boolean {
        return false
    }

    /**
     * Saves the bridge handler state so that restoreStateForHandler in initBridgeWebView can read
     * it back when the view is recreated.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        if (this::bridgeTiny.isInitialized) {
            bridgeTiny.onSaveInstanceState(savedInstanceState)
        }
    }

    abstract val isNeedAccessToken: Boolean

    open fun isNeedTransferToken(): Boolean = false

    open fun isNeedShowCustomLoading(): Boolean = false

    /**
     * Read once, when initBridgeWebView fills bridgeTiny; a map returned later is never picked up.
     */
    open fun getDynamicHandlers(): Map<String, BridgeHandler> {
        return emptyMap()
    }

    /**
     * Used by shouldOverrideUrlLoading; a URL passes there only if this returns true and the
     * whitelist also accepts it.
     */
    open fun checkIsValidUrl(url: Uri?): Boolean {
        return viewModel.handleDeeplink(url)
    }

    /**
     * Evaluates the vConsole script only while configService.isTermsAccepted is false and the
     * lowercased channel is neither the pilot retail key nor the SIT key.
     */
    private fun injectVConsole() {
        if (!configService.isTermsAccepted) {
            val testEnvironments = listOf(EnvironmentUrls.pilotRetailUrl.first, EnvironmentUrls.sitUrl.first)
            if (!testEnvironments.contains(configService.channel.lowercase())) {
                bridgeWebView.evaluateJavascript(getVConsoleContent(this.context), null)
            }
        }
    }

    /**
     * The order matters: the interface gets its host webview, then BridgeTiny is built, handlers
     * are added and their state restored, and only then is the webview initialised and given its
     * clients. The token observers use the view's lifecycle owner, so they end with the view.
     */
    open fun initBridgeWebView(savedInstanceState: Bundle?) {
        //  init bridge webview
        bridgeInterface.setHostWebview(bridgeWebView)
        bridgeTiny = BridgeTiny(bridgeWebView, bridgeInterface)
        bridgeTiny.putDynamicHandlers(getDynamicHandlers())
        bridgeTiny.restoreStateForHandler(savedInstanceState)
        bridgeWebView.init(this, bridgeTiny)
        bridgeWebView.webChromeClient = object : BridgeWebviewChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // Shows a confirmation dialog and returns false, so the WebView creates no new
                // window for the request.
                webClientManager.showConfirmLoadUrlWithSystemWebViewDialog(requireContext(), view)
                return false
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Loading is hidden only at full progress; intermediate values leave the indicator
                // as it is.
                if (newProgress == 100) {
                    hideLoading()
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Returning true takes ownership of the chooser. The callback receives a
                // one-element array, or null when no URI comes back, and runCatching swallows any
                // exception thrown by onReceiveValue.
                fileSystemManager.handleCordovaFragment(this@CordovaBaseFragment) { uri ->
                    runCatching {
                         filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
                    }
                }
                return true
            }
        }

        bridgeWebView.webViewClient = CordovaWebViewClient(bridgeTiny, requireContext())
        // LiveData delivers the latest value once the fragment is started, so this injects once
        // immediately and again on each token change.
        viewModel.primaryTokenState.asLiveData().observe(viewLifecycleOwner) {
            injectToken()
            injectIcmProfileId()
        }

        // Each secondary token emission sends the pre-login tokens again, whatever
        // isNeedAccessToken returns.
        viewModel.secondaryTokenState.asLiveData().observe(viewLifecycleOwner) {
            injectPreLoginToken()
        }

    }

    /**
     * Reads the global analytics variables and sends five values. An empty string becomes the
     * fallback, and userType, ecid and the page ID are lowercased where shown.
     */
    open fun injectCustomVariables() {
        val globalVariables = StandardAnalytics.getInstance().analytics.analyticsGlobal
        val fallback = StringDecryptor.a(16456)
        // If globalVariables or customerSegment is null, let is skipped and the value stays null,
        // so the concatenation sends the text "null"; an empty string becomes the fallback.
        val customerSegment = globalVariables?.customerSegment?.let { if (it.isEmpty()) fallback else it }
        val productHolding = globalVariables?.productHoldings?.let { if (it.isEmpty()) fallback else it }
        // Unlike the two lines above, let runs on a nullable value and isNullOrEmpty turns both
        // null and empty into the fallback, so lowercase below never meets null.
        val userType = globalVariables?.userType.let { if (it.isNullOrEmpty()) fallback else it }
        val ecid = globalVariables?.ecid.let { if (it.isNullOrEmpty()) fallback else it }
        val currentPageId = StandardAnalytics.getInstance().getContentHierarchy().ifEmpty { fallback }

        val suffix = StringDecryptor.a(16459)
        bridgeWebView.evaluateJavascript(
            StringDecryptor.a(16458) + customerSegment?.lowercase() + suffix,
            null
        )
        bridgeWebView.evaluateJavascript(
            StringDecryptor.a(16460) + productHolding + suffix,
            null
        )
        bridgeWebView.evaluateJavascript(
            StringDecryptor.a(16461) + userType.lowercase() + suffix,
            null
        )
        bridgeWebView.evaluateJavascript(
            StringDecryptor.a(16462) + ecid.lowercase() + suffix,
            null
        )
        bridgeWebView.evaluateJavascript(
            StringDecryptor.a(16463) + currentPageId + suffix,
            null
        )
    }

    /**
     * Copies the global analytics values into contextData, serialises contextData to JSON with
     * Gson and evaluates it between a fixed prefix and suffix; onDestroy resets the temporary
     * part of contextData.
     */
    open fun injectAnalyticsContext() {
        val analytics = StandardAnalytics.getInstance().analytics
        analytics.contextData.syncAnalyticsGlobal(analytics.analyticsGlobal)
        val context = analytics.contextData
        val contextString = Gson().toJson(context)
        bridgeWebView.evaluateJavascript(
            StringDecryptor.a(16454) + contextString + StringDecryptor.a(16455),
            null
        )
    }

    /**
     * Reads the current secondaryTokenState and evaluates the pre-login access and refresh tokens
     * between fixed prefixes and a shared suffix.
     */
    open fun injectPreLoginToken() {
        val tokenState = viewModel.secondaryTokenState.value
        val preLoginAccessToken = tokenState.preLoginAccessToken
        Logger.debug(StringDecryptor.a(16468))
        val preLoginRefreshToken = tokenState.preLoginRefreshToken
        Logger.debug(StringDecryptor.a(16469))
        val suffix = StringDecryptor.a(16471)
        bridgeWebView.evaluateJavascript(
            StringDecryptor.a(16470) + preLoginAccessToken + suffix,
            null
        )
        bridgeWebView.evaluateJavascript(
            StringDecryptor.a(16472) + preLoginRefreshToken + suffix,
            null
        )
    }

    /**
     * A null base URL and a null history URL are passed; the encoding argument is a fixed string.
     */
    fun loadData(htmlData: String, mimeType: String) {
        bridgeWebView.loadDataWithBaseURL(null, htmlData, mimeType, StringDecryptor.a(16475), null)
    }

    open val titleStyle: TitleStyle
        get() = TitleStyle.Normal

    /**
     * A URL that is not on the whitelist is replaced by a fixed fallback before loading.
     * subscribeEvent hands back the URL to load, and posting to the main looper keeps the WebView
     * call on the main thread whatever thread the callback uses.
     */
    fun loadUrl(loadedUrl: String) {
        var url = loadedUrl
        if (!urlChecker.isInWhiteList(url)) {
            Logger.debug(StringDecryptor.a(16477) + url)
            url = StringDecryptor.a(16478)
        }
        adobeManager.subscribeEvent(url) { newUrl: String ->
            Handler(Looper.getMainLooper()).post { bridgeWebView.loadUrl(newUrl) }
        }
    }

    /**
     * bridgeInterface must exist before onViewCreated, because initBridgeWebView passes the
     * webview into it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        bridgeInterface = BridgeInterfaceImpl(this)
        initFileSystem()
    }

    /**
     * Stops loading, detaches child views and destroys the webview only if it was bound. It then
     * unregisters the bridge launcher callback and clears temporary analytics context data.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::bridgeWebView.isInitialized) {
            bridgeWebView.stopLoading()
            bridgeWebView.removeAllViews()
            bridgeWebView.destroy()
        }
        if (this::bridgeInterface.isInitialized) {
            bridgeInterface.unregisterLauncherCallBack()
        }
        StandardAnalytics.getInstance().analytics.contextData.resetAnalyticsContextTempData()
    }

    /**
     * Widgets must be bound before the bridge is set up, because initBridgeWebView uses
     * bridgeWebView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidgets(view)
        initBackButton()
        initBridgeWebView(savedInstanceState)
    }

    /**
     * Shared by the back arrow, the popup close button and the system back callback; it restores
     * portrait before calling the navigation controller.
     */
    open fun onBack() {
        resetOrientation()
        this.findNavController().popBackStack()
    }

    /**
     * Writes requestedOrientation only when it is not already portrait, and does nothing once the
     * fragment is detached from its activity.
     */
    private fun resetOrientation() {
        val activity = this.activity
        if (activity != null) {
            if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    abstract val title: String

    /**
     * Stored in the view model so that injectTransferToken sends it on the next page start, when
     * isNeedTransferToken is true.
     */
    fun updateTransferToken(lastUrl: String) {
        viewModel.lastUrl.value = lastUrl
    }

    private fun initFileSystem() {
        if (!isFileSystemManagerInited) {
            isFileSystemManagerInited = true
            fileSystemManager.handleFragment(this)
        }
    }

    open val isLoadOverviewMode: Boolean
        get() = false

    /**
     * The layout must contain every id that initWidgets looks up, or findViewById returns null and
     * a lateinit assignment fails.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_cordova, container, false)
    }

    /**
     * The callback is always enabled and is tied to the fragment's lifecycle, so system back goes
     * to onBack only while the fragment is at least started.
     */
    fun initBackButton() {
        val backArrowCallBack = object : OnBackPressedCallback(true) {  // true 表示默认启用该回调
            override fun handleOnBackPressed() {
                onBack()
            }
        }

        // 在父 Activity 上注册回调
        requireActivity().onBackPressedDispatcher.addCallback(this, backArrowCallBack)
    }

    /**
     * Inner class, so it can call the fragment's inject methods and read its lifecycle, whitelist
     * checker and HTTP client.
     */
    inner class CordovaWebViewClient(tiny: BridgeTiny, context: Context) : BridgeWebViewClient(tiny, context) {
        /**
         * Holds the URL of the last started page; shouldOverrideUrlLoading compares requests
         * against it.
         */
        var startUrl: String = StringDecryptor.a(40351)

        /**
         * The superclass runs first, then the bridge script, then the additional script, and
         * finally the onPageLoaded hook.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            Logger.debug(StringDecryptor.a(40352) + url)
            super.onPageFinished(view, url)
            injectBaseJs()
            injectAdditionalJs()
            onPageLoaded()
        }

        /**
         * Values are injected before the superclass call and before startUrl changes; a null URL
         * falls back to a fixed string.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Logger.debug(StringDecryptor.a(40353) + url)
            onPageStartedInject()
            super.onPageStarted(view, url, favicon)
            startUrl = url ?: StringDecryptor.a(40354)
        }

        /**
         * Logs the primary error and delegates to the superclass; only SSL_UNTRUSTED then gets an
         * explicit cancel.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            val errorCode = error?.primaryError
            Logger.debug(StringDecryptor.a(40355) + errorCode)
            super.onReceivedSslError(view, handler, error)
            val primaryError = error?.primaryError
            if (primaryError != null) {
                when (primaryError) {
                    SslError.SSL_UNTRUSTED -> {
                        // The certificate authority is not trusted.
                        handler?.cancel()
                    }
                }
            }
        }

        /**
         * Requests off the whitelist get an empty response. Whitelisted requests that match a
         * pending bridge request are performed natively with okHttpClient and returned as the
         * response. All others go to the superclass.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val method = request?.method
            val url = request?.url.toString()
            val requestHeaders = request?.requestHeaders
            Logger.debug(
                StringDecryptor.a(40357) + request?.method + StringDecryptor.a(40358) + url +
                    StringDecryptor.a(40359) + request?.requestHeaders
            )

            if (!urlChecker.isInWhiteList(url)) {
                Logger.debug(StringDecryptor.a(40360) + url)
                // A null data stream gives the page an empty body with a fixed MIME type, so the
                // resource never loads.
                return WebResourceResponse(StringDecryptor.a(40361), Charsets.UTF_8.name(), null)
            }

            val pendingRequests = HttpRequestHandler.pendingRequests
            val headerKey = StringDecryptor.a(40362)
            val defaultHeaderValue = StringDecryptor.a(40363)
            // The key is the URL followed by the header value, or by a default when the header is
            // missing; URL U with header value H gives key U+H.
            val pendingRequest = pendingRequests[url + (requestHeaders?.get(headerKey) ?: defaultHeaderValue)]
            return if (pendingRequest != null) {
                Logger.debug(StringDecryptor.a(40364) + request?.url?.toString() + StringDecryptor.a(40365))

                val bridgeBridgeNativeHttpManager = BridgeNativeHttpManager.doCall(
                    okHttpClient,
                    method ?: Method.GET.name,
                    url,
                    requestHeaders ?: emptyMap(),
                    pendingRequest.body
                )

                // The entry is removed after the call with the same key, so each pending request
                // is served only once.
                pendingRequests.remove(url + (requestHeaders?.get(headerKey) ?: defaultHeaderValue))
                BridgeNativeHttpManager.buildToWebResourceResponse(
                    bridgeBridgeNativeHttpManager
                )
            } else {
                super.shouldInterceptRequest(view, request)
            }
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
            // Every navigation is consumed once the fragment's lifecycle falls below CREATED.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return true

            val requestUrl = request?.url.toString()

            // When a start URL is set and contains the requested URL, any request containing one
            // of the TriggerUrls entries is consumed without loading.
            if (com.sc.core_utils.hasContent(startUrl)) {
                if (startUrl.contains(requestUrl)) {
                    for (it in TriggerUrls.otherUrlsToBeTriggered) {
                        if (requestUrl.contains(it)) return true
                    }
                }
            }

            // valid url and in the white list
            if (checkIsValidUrl(request?.url) && urlChecker.isInWhiteList(requestUrl)) {
                // 判断是否需要用原生的意图来打开deeplink
                if (!urlChecker.isNativeIntentLaunchLink(requestUrl, this@CordovaBaseFragment.requireContext())) {
                    // Reached only when the deeplink check and the whitelist both pass and the
                    // link is not one for a native intent; the superclass then decides.
                    return super.shouldOverrideUrlLoading(webView, request)
                }
            }

            // Every other request is logged and consumed, so the WebView does not load it.
            Logger.debug(StringDecryptor.a(40367) + request?.url)
            return true
        }
    }

    companion object {
        private const val ABOUT_BLANK = "about:blank"
    }

}

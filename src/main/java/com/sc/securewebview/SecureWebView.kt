/*
 * A WebView subclass that checks page loads, subresource requests and navigations against a URL
 * whitelist, injects bridge and extra JavaScript at every page start, and carries messages between
 * native handlers and the page through a JsBridge. Its dependencies come from Koin. The first init
 * block fixes the settings, and the second installs proxy clients, so callers' setWebViewClient
 * and setWebChromeClient add delegates instead of replacing them. init() must run before
 * callHandler, state save or state restore do anything, because bridgeState stays null until then.
 * While isNeedUseNativeHttp returns true, whitelisted subresources are fetched through OkHttp,
 * reusing any body queued in CacheBridgeHandler.pendingRequests.
 */
package com.sc.securewebview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.BridgeInterfaceImpl
import com.sc.securewebview.jsbridge.BridgeNativeHttpManager
import com.sc.securewebview.jsbridge.JSRequest
import com.sc.securewebview.jsbridge.ProxyWebChromeClient
import com.sc.securewebview.jsbridge.ProxyWebViewClient
import com.sc.securewebview.jsbridge.callback.JsCallback
import com.sc.securewebview.jsbridge.getBridgeHandlers
import com.sc.securewebview.jsbridge.js_content.SecureWebViewInjectJSConfig
import com.sc.securewebview.jsbridge.js_content.getVConsoleContent
import com.sc.feature_webview.jsbridge.whitelist.UrlCheckerImpl
import com.sc.securewebview.util.SecureWebViewManager

import crypto.StringLookup

import app.filechooser.AddJavascriptEntity
import app.filechooser.AdditionalDynamicHandlerEntity
import app.filechooser.DebugLogger
import app.filechooser.IntentLauncher

import app.httpcache.CacheBridgeHandler

import okhttp3.OkHttpClient

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import app.webbridge2.JsBridge
import app.webbridge2.WebViewHost

@SuppressLint("SetJavaScriptEnabled")
open class SecureWebView constructor(
    mContext: Context, attrs: AttributeSet? = null
): WebView(mContext, attrs), KoinComponent, WebViewHost{

    /**
     * Consulted by loadUrl, shouldInterceptRequest and shouldOverrideUrlLoading.
     */
    private val urlChecker:UrlCheckerImpl by inject()
    /**
     * Resolved through a Koin qualifier whose name comes from StringLookup; shouldInterceptRequest
     * is its only user.
     */
    private val okHttpClient by inject<OkHttpClient>(named(StringLookup.lookup(0xAB79)))

    private val webClientManager:IntentLauncher by inject()

    /**
     * Supplies the base bridge script evaluated on each page start.
     */
    private val injectJsConfig=SecureWebViewInjectJSConfig()

    /**
     * Scripts gathered by init from both entity lists, in order. A second init call appends to
     * this list rather than replacing it.
     */
    private val additionalJs:ArrayList<String> = arrayListOf()

    /**
     * Stays null until init, so until then callHandler, onSaveInstanceState,
     * restoreStateForHandler and the page-start flush do nothing.
     */
    var bridgeState:JsBridge?=null

    /**
     * lateinit, which is why destroy checks isInitialized before using it.
     */
    open lateinit var bridgeInterface: BridgeInterfaceImpl

    /**
     * The constructor context; getMContext returns it and onCreateWindow passes it to
     * IntentLauncher.
     */
    private val appContext:Context = mContext

    /**
     * Handed to urlChecker.isValidUrl on each navigation check.
     */
    private var onBackCallback:((uri:String)->Unit)?=null

    init {
        settings.useWideViewPort = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true
        settings.userAgentString = StringLookup.lookup(0xAB7A)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        // HTTPS pages cannot load HTTP subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        CookieManager.getInstance().apply {
            // A static CookieManager setting, so it applies process-wide rather than to this view.
            CookieManager.setAcceptFileSchemeCookies(true)
            setAcceptThirdPartyCookies(this@SecureWebView,true)
            setAcceptCookie(true)
        }
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.mediaPlaybackRequiresUserGesture = false
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
    }

    open fun getMContext():Context{
        return appContext
    }

    fun setOnBackCallback(callback:(uri:String)->Unit){
        onBackCallback=callback
    }

    fun init(
        jsList:(bridge:BridgeInterface)->List<AdditionalDynamicHandlerEntity>?
                = { SecureWebViewManager.additionalDynamicHandlerList.invoke(it) },
        addedWebJavascript:(bridge:BridgeInterface)->List<AddJavascriptEntity>?
                = { SecureWebViewManager.addedJavascriptList.invoke(it) },
        fragment:Fragment?=null
    ){
        // Built first, because both lambda parameters receive it.
        bridgeInterface=
            BridgeInterfaceImpl(fragment,this)
        val addedHandlers=LinkedHashMap<String,Class<*>>()
        // Each entity puts its key and interface class into addedHandlers and contributes its
        // script to additionalJs. A null list adds nothing, a repeated key keeps the last class,
        // and the cast throws ClassCastException when javaScriptInterface is not a Class.
        addedWebJavascript.invoke(bridgeInterface)?.map {
            addedHandlers[it.javascriptKey]=it.javaScriptInterface as Class<*>
            it.javascriptJsContent
        }?.let { additionalJs.addAll(it) }
        val instance=
            JsBridge(this, addedHandlers)
        // Built-in handlers go in first, so a dynamic handler registered under the same key
        // replaces the built-in one.
        instance.pendingCallbacks.putAll(getBridgeHandlers(bridgeInterface))
        instance.pendingCallbacks.putAll(
            jsList.invoke(bridgeInterface)?.let { entities->
                val handlers=LinkedHashMap<String,BridgeHandler>()
                additionalJs.addAll(entities.map {
                    handlers[it.handlerKey]=it.bridgeHandler
                    it.jsContent
                })
                handlers
            } ?: emptyMap<String,BridgeHandler>()
        )
        // Published only after every handler is registered.
        bridgeState=instance
        // The true argument also deletes the disk cache files.
        clearCache(true)
    }

    /**
     * Injects the base bridge JS, plus the native http JS when it is used
     */
    private fun injectBaseJs(){
        evaluateJavascript(injectJsConfig.injectJsContent,null)
        if(isNeedUseNativeHttp())
            // One lookup string is formatted with another and evaluated only when native HTTP is
            // in use.
            evaluateJavascript(StringLookup.lookup(0xAB7C)
                .format(StringLookup.lookup(0xAB7B)),null)
    }

    /**
     * Injects vConsole when it is enabled in SecureWebViewManager
     */
    private fun injectVConsole(){
        // The debug flag is read again on every page start.
        if(SecureWebViewManager.debugEnabled) evaluateJavascript(context.getVConsoleContent(),null)
    }

    /**
     * Inject the additional Js content collected in init, used when onPageStarted
     */
    open fun injectAdditionalJs(){
        // Each script is placed into a format template before evaluation, in collection order.
        additionalJs.forEach {
            evaluateJavascript(it.let{
                StringLookup.lookup(0xAB8C).format(it)
            }, null)
        }
    }

    /**
     * loadUrl check whitelist
     */
    override fun loadUrl(url: String) {
        // A URL outside the whitelist is replaced by a fixed fallback URL rather than dropped, and
        // both paths go through pureLoadUrl.
        val targetUrl=if (urlChecker.isInWhiteList(url)) url else StringLookup.lookup(0xAB90)
        pureLoadUrl(targetUrl)
    }

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        super.evaluateJavascript(script, resultCallback)
    }

    /**
     * Returns a fixed string whatever page is loaded.
     */
    override fun getTitle():String{
        return StringLookup.lookup(0xAB88)
    }

    /**
     * Adds the client to the proxy instead of replacing it; this depends on the proxy being
     * installed by the second init block.
     */
    override fun setWebViewClient(client: WebViewClient) = webViewClient.addWebViewClient(client)

    /**
     * Property initializers and init blocks run in declaration order, so this client and
     * chromeClient exist before the init block that installs them.
     */
    private val webViewClient:ProxyWebViewClient =object:ProxyWebViewClient(){
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // First try to execute pendingJs
            bridgeState?.let { exec->
                exec.messageQueue?.forEach {
                    // Messages queued by callHandler before the first page start are sent here, in
                    // order.
                    exec.dispatchToJs(it)
                }
                // Setting the queue to null switches callHandler from queueing to direct dispatch
                // for all later calls.
                exec.messageQueue=null
            }

            injectBaseJs()
            injectAdditionalJs()
            injectVConsole()
            // Delegates are notified only after the injections have been issued.
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            /**
            SslError.SSL_NOTYETVALID 1 :证书还没有生效。
            SslError.SSL_EXPIRED 2 :证书已过期。
            SslError.SSL_IDMISMATCH 3 :主机名称不匹配。
            SslError.SSL_UNTRUSTED 4 :证书颁发机构不受信任。
             */
            if (error?.primaryError == SslError.SSL_IDMISMATCH) handler?.cancel()
            // A host-name mismatch is cancelled above, and every error, that one included, is then
            // passed to the proxy.
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val method=request?.method
            // When request is null this yields the text "null", which is then checked against the
            // whitelist.
            val url=request?.url.toString()
            val headers=request?.requestHeaders

            if(!urlChecker.isInWhiteList(url)) {
                // Blocked requests get a response with no body stream and a MIME type taken from
                // StringLookup.
                return WebResourceResponse(StringLookup.lookup(0x9BAD), Charsets.UTF_8.name(), null)
            }
            val cacheKey=buildString {
                append(request?.url)
                append(headers?.get(StringLookup.lookup(0x9BAE)))
            }
            // A queued body is sent with the request, and its entry is removed only after a
            // successful fetch.
            val cacheBody=CacheBridgeHandler.pendingRequests[cacheKey]
            if(isNeedUseNativeHttp()){
                return try {
                    val response = BridgeNativeHttpManager.doCall(
                        okHttpClient,
                        method ?: StringLookup.lookup(0x9BAF), url, headers ?: emptyMap(), cacheBody?.body
                    )
                    CacheBridgeHandler.pendingRequests.remove(cacheKey)
                    BridgeNativeHttpManager.buildToWebResourceResponse(response)
                } catch (e:Exception){
                    DebugLogger.logStackTrace(StringLookup.lookup(0x9BB0),"${e.message}")
                    // On any exception the error is logged and loading falls back to the WebView's
                    // own handling.
                    super.shouldInterceptRequest(view, request)
                }
            } else
                return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Delegates are asked first; their answer is used only if none of the checks below
            // vetoes the navigation.
            val handled=super.shouldOverrideUrlLoading(view, request)
            val targetUrl=request?.url.toString()
            if(!urlChecker.isValidUrl(request?.url,onBackCallback)
                || !urlChecker.isInWhiteList(targetUrl)
                || urlChecker.isNativeIntentLaunchLink(targetUrl,context)) {
                // Returning true stops the WebView from loading the URL.
                return true
            }
            return handled
        }
    }

    private val chromeClient = object : ProxyWebChromeClient(){
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // Delegates decide first whether a new window is opened.
            val handle=super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            //Handle prevent open new Window
            if(!handle) {
                //Use Android loader
                try {
                    // If no delegate opened a window, the hit-test type and extra are given to
                    // IntentLauncher.openUri to open the link outside the WebView.
                    IntentLauncher.openUri(appContext, view?.hitTestResult
                        ?.run { this.type }, view?.hitTestResult?.run { this.extra }
                    )
                } catch (e:Exception){
                    // Failures to open the link are ignored
                }
            }
            // The delegates' answer is returned unchanged, so an unhandled request creates no
            // window.
            return handle
        }
    }

    init {
        // Calls super directly, because the overridden setters only add delegates to these
        // proxies.
        super.setWebViewClient(webViewClient)
        super.setWebChromeClient(chromeClient)
    }

    /**
     * pureLoadUrl without check whitelist
     */
    override fun pureLoadUrl(url: String) = super.loadUrl(url)

    /**
     * Only String data is sent; other data is dropped without calling the callback. Each message
     * gets an id from the bridge counter and the thread time, and its callback is stored under
     * that id in exec.interfaces.
     */
    @JvmOverloads
    open fun callHandler(handlerName:String,data:Any,callback:JsCallback= EmptyJsCallback()){
        bridgeState?.let { exec->
            if(data !is String) return@let
            val message=
                JSRequest().apply {
                    this.data=data
                    this.handlerName=handlerName
                    // The counter makes ids differ even when the thread time is the same.
                    exec.timestamp++
                    val id=StringLookup.lookup(0xAB84)
                        .format("${exec.timestamp}_${SystemClock.currentThreadTimeMillis()}")
                    exec.interfaces[id]=callback
                    this.callbackId=id
                }
            // The queue exists only until the first onPageStarted flush.
            if (exec.messageQueue != null) {
                exec.messageQueue?.add(message)
            } else {
                exec.dispatchToJs(message)
            }
        }
    }

    /**
     * Over ride save,need handler save
     */
    fun onSaveInstanceState(outState: Bundle) {
        bridgeState?.let { exec->
            for((handlerName,handler)in exec.pendingCallbacks){
                // Each handler's bundle is stored under its handler name; handlers returning null
                // are skipped.
                val state=handler.onSaveInstanceState()
                if(state!=null) outState.putBundle(handlerName,state)
            }
        }
    }

    /**
     * Restore save
     */
    fun restoreStateForHandler(inState: Bundle?) {
        // A null bundle is ignored.
        bridgeState?.let { exec->
            if (inState != null) {
                for((handlerName,handler)in exec.pendingCallbacks){
                    // Handlers with no saved bundle are left untouched.
                    val state = inState.getBundle(handlerName)
                    if(state!=null) handler.restoreInstanceState(state)
                }
            }
        }
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        // A null client is ignored, so delegates cannot be cleared this way.
        if(client!=null) chromeClient.addWebChromeClient(client)
    }

    override fun destroy() {
        super.destroy()
        stopLoading()
        removeAllViews()
        // The launcher callback exists only after init, hence the check.
        if(::bridgeInterface.isInitialized) bridgeInterface.unregisterLauncherCallBack()
        // Clears callbacks, handlers and any queued messages so nothing is dispatched after
        // destruction.
        bridgeState?.let { exec->
            exec.interfaces.clear()
            exec.pendingCallbacks.clear()
            exec.messageQueue?.clear()
        }
    }

    /**
     * Need use WebView native http request
     * @return Boolean
     */
    open fun isNeedUseNativeHttp()=true

    /**
     * Default callback that discards the result.
     */
    class EmptyJsCallback:JsCallback{
        override fun onCallBack(result: String) {

        }
    }

    companion object
}

/*
 * The web bridge's round trip: a page calls a native handler by name through the "jsbridge"
 * JavaScript interface that BridgeTiny adds to its web view, and the handler's answer goes back to
 * the page as WebViewJavascriptBridge._handleMessageFromNative with the call's callback id; a
 * handler that throws answers failed with the exception's message. The bridge's own table
 * (getBridgeHandlers) serves the page beside the screen's dynamic handlers.
 */
package com.sc.feature_webview.jsbridge

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.sc.feature_webview.di.CustomTabServiceHelperDefinition
import com.sc.securewebview.jsbridge.JSResponse
import com.sc.securewebview.jsbridge.JSStatus
import crypto.StringLookup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeTinyTest {

    private lateinit var webView: BridgeWebView
    private lateinit var page: BridgeJavaScriptInterface
    private lateinit var activity: FragmentActivity

    @Before
    fun bridge() {
        // The Safari controller handler gets its tab helper at construction, bound as cordovaModule
        // binds it.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single(definition = CustomTabServiceHelperDefinition) })
        }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As in CordovaBaseFragment, the bridge interface is made while its fragment initialises.
        val fragment = Fragment()
        val bridgeInterface = BridgeInterfaceImpl(fragment)
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        webView = BridgeWebView(activity)
        val bridge = BridgeTiny(webView, bridgeInterface)
        bridge.putDynamicHandlers(mapOf("echo" to object : BridgeHandler {
            override fun handler(name: String, data: String, callBackFunction: CallBackFunction) {
                if (data.isEmpty()) throw IllegalArgumentException("no data")
                callBackFunction.success(name + data)
            }
        }))
        page = shadowOf(webView).getJavascriptInterface("jsbridge") as BridgeJavaScriptInterface
    }

    @After
    fun stop() = stopKoin()

    private fun toPage(response: JSResponse) =
        "javascript:WebViewJavascriptBridge._handleMessageFromNative(${Gson().toJson(response)});"

    @Test
    fun pageCallIsAnsweredUnderItsCallbackId() {
        page.handler("echo", "ping", "[1]", "cb1")
        ShadowLooper.idleMainLooper()
        assertEquals(toPage(JSResponse("cb1", JSStatus.OK, "ping[1]")), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun throwingHandlerAnswersFailed() {
        page.handler("echo", "ping", "", "cb2")
        ShadowLooper.idleMainLooper()
        assertEquals(toPage(JSResponse("cb2", JSStatus.ERROR, "no data")), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun pageCallReachesAHandlerOfTheBridgesOwnTable() {
        // getBridgeHandlers registers AppVersionHandler under 17134; its package-name method
        // answers from the host activity.
        page.handler(StringLookup.get(17134), StringLookup.get(37223), "[]", "cb3")
        ShadowLooper.idleMainLooper()
        assertEquals(toPage(JSResponse("cb3", JSStatus.OK, activity.packageName)), shadowOf(webView).lastLoadedUrl)
    }
}

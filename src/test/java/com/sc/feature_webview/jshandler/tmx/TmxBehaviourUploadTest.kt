/*
 * Behaviour data uploaded when a web journey asks for it: the bridge's TMX handler (registered
 * by Bridge under its name) checks the location permission through the bridge and hands its
 * upload action to the session handler that MainActivity puts on TmxSessionHolder, whose
 * sendLandaLioData posts the profiler's behaviour data (TMXRiskAssessor; the vendor's host is a
 * stand-in, so the session handler here counts the uploads). Without the permission the page gets
 * the failure and nothing is uploaded. The action and permission names are hidden strings, so the
 * test passes the app's own lookups. The CSL client's interceptor (as countryNetworkModule binds it)
 * uploads too, on a signed-in call to the key server registration path and on no other.
 */
package com.sc.feature_webview.jshandler.tmx

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.AppInfoProvider
import app.config5.CommonConfigProvider
import app.session3.AuthManager
import app.tmx2.MockTmxSessionHandler
import app.tmx2.TmxSessionHandler
import app.tmx2.TmxSessionHolder
import bridge.contract.BridgeResult
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.di.countryNetworkModule
import com.sc.core_network.interceptor.CSLAuthorizationInterceptor
import com.sc.core_network.util.UserAgentUtil
import com.sc.feature_melvavo.stub
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction
import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import strings.StringLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmxBehaviourUploadTest {

    private var uploads = 0
    private val answers = mutableListOf<String>()
    private val callback = object : CallBackFunction {
        override fun success(responseData: Any?) { answers.add("success") }
        override fun failed(responseData: Any?) { answers.add("failed") }
    }

    @After
    fun restore() {
        TmxSessionHolder.handler = MockTmxSessionHandler
    }

    private fun webPageAsksForTheUpload(permitted: Boolean) {
        TmxSessionHolder.handler = object : TmxSessionHandler by MockTmxSessionHandler {
            override fun sendLandaLioData() { uploads++ }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // The bridge registers its result launchers on the page's fragment before it is created.
        val handler = TmxHandler(BridgeInterfaceImpl(fragment))
        activity.supportFragmentManager.beginTransaction().add(fragment, "web").commitNow()
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringLookup.get(17728))
        handler.handler(StringLookup.get(17720), "", callback)
        if (!permitted) handler.onRequestPermissionsResult(BridgeResult(null, -1, mapOf(StringLookup.get(17728) to false)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePagesUploadActionUploadsTheBehaviourData() {
        webPageAsksForTheUpload(permitted = true)
        assertEquals(1, uploads)
    }

    @Test
    fun withoutThePermissionThePageGetsTheFailureAndNothingIsUploaded() {
        webPageAsksForTheUpload(permitted = false)
        assertEquals(0, uploads)
        assertEquals(listOf("failed"), answers)
    }

    @Test
    fun aSecondProfilingCallWhileTheFirstWaitsStillAnswersTheFirstCaller() {
        val profilings = mutableListOf<(String, String) -> Unit>()
        TmxSessionHolder.handler = object : TmxSessionHandler by MockTmxSessionHandler {
            override fun startProfiling(callback: ((String, String) -> Unit)?): Boolean {
                profilings.add(callback!!)
                return true
            }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        val handler = TmxHandler(BridgeInterfaceImpl(fragment))
        activity.supportFragmentManager.beginTransaction().add(fragment, "web").commitNow()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringLookup.get(17728))
        val second = mutableListOf<String>()
        handler.handler(StringLookup.get(17721), "", callback)
        handler.handler(StringLookup.get(17721), "", object : CallBackFunction {
            override fun success(responseData: Any?) { second.add("success") }
            override fun failed(responseData: Any?) { second.add("failed") }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // The first profiling ends (with the session id) after the second call came in.
        profilings.first().invoke(StringLookup.get(1043), "sid-1")
        assertEquals(listOf("success"), answers)
        assertEquals(emptyList<String>(), second)
    }

    @Test
    fun theCslInterceptorUploadsOnTheKeyServerRegistrationOnly() {
        TmxSessionHolder.handler = object : TmxSessionHandler by MockTmxSessionHandler {
            override fun sendLandaLioData() { uploads++ }
        }
        val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(countryNetworkModule, module {
                single<CommonConfigProvider> { stub { name, _ -> if (name == "getEnvironment") "en" else null } }
                single<AuthManager> { stub { name, _ -> if (name == "isAuthenticated") true else null } }
                single<AppInfoProvider> { stub() }
                single { UserAgentUtil() }
            })
        }.koin
        try {
            val client = OkHttpClient.Builder().addInterceptor(koin.get<CSLAuthorizationInterceptor>()).build()
            val base = server.url("/").toString().removeSuffix("/")
            for (api in listOf(CSLApiMapping.MelvaVoServerRegistration, CSLApiMapping.MelvaVoRecords)) {
                server.enqueue(MockResponse())
                client.newCall(Request.Builder().url(base + api.subLink).build()).execute().close()
            }
            assertEquals(1, uploads)
        } finally {
            stopKoin()
            server.shutdown()
        }
    }
}

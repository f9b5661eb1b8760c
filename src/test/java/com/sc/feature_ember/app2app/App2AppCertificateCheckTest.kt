/*
 * App-to-App's caller check: the page hands the merchant's URL to App2AppBridgeHandler, whose
 * CertificateTask fetches it through CertificateValidator. Only a server reached over a TLS chain
 * that validates is named as certified; a plain-HTTP merchant URL is refused before any request
 * leaves, with no payload and no certified domain name.
 */
package com.sc.feature_ember.app2app

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsLogger
import com.sc.core_starter.startManifestKoin
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.securewebview.jsbridge.CallBackFunction
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class App2AppCertificateCheckTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun plainHttpMerchantIsNotCertified() {
        val logged = mutableListOf<Exception>()
        startManifestKoin(
            RuntimeEnvironment.getApplication(),
            module { single<AnalyticsLogger> { RecordingLogger(logged) } }
        )
        server.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        val pool = Executors.newSingleThreadExecutor()
        val bridge = BridgeInterfaceImpl(fragment, pool)
        activity.supportFragmentManager.beginTransaction().add(fragment, "bridge").commitNow()
        var answer: Any? = null
        val callback = object : CallBackFunction {
            override fun success(responseData: Any?) {
                answer = responseData
            }

            override fun failed(responseData: Any?) {}
        }

        App2AppBridgeHandler(bridge).handler(
            "s7461",
            JSONArray().put(server.url("/merchant").toString()).toString(),
            callback
        )
        pool.shutdown()
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS))

        val result = answer as Map<*, *>
        assertTrue(result.containsKey("certDomainName"))
        assertNull(result["certDomainName"])
        assertFalse(result.containsKey("payload"))
        assertEquals(0, server.requestCount)
        assertTrue(logged.isNotEmpty())
    }

    private class RecordingLogger(private val logged: MutableList<Exception>) : AnalyticsLogger {
        override fun initialize(application: Application) {}
        override fun logScreenEvent(screenName: String, stateParams: Map<String, Any?>?) {}
        override fun logCustomEvent(customEventName: String, customEventParams: Map<String, Any>) {}
        override fun setScreenName(screenName: String) {}
        override fun setUserId(userId: String) {}
        override fun logPurchase(value: Long, currency: String, transactionId: String) {}
        override fun logException(exception: Exception) {
            logged += exception
        }
    }
}

/*
 * App-to-App's caller check: the page hands the merchant's URL to App2AppBridgeHandler, whose
 * CertificateTask fetches it through CertificateValidator. Only a server reached over a TLS chain
 * that validates is named as certified; a plain-HTTP merchant URL is refused before any request
 * leaves, with no payload and no certified domain name. App2AppActivity, which a merchant app
 * starts, runs the same kind of check on the URL it is given: a merchant it cannot certify gets the
 * error dialog, and closing it cancels the session; a certified one opens the App-to-App journey.
 */
package com.sc.feature_ember.app2app

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.sc.feature_payments.R
import com.sc.ui.MainActivity
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import dialog.DialogConfig
import dialog.FullScreenErrorData
import eqwhbtf.an_2
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsLogger
import app.i18n.Translator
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

    @Test
    fun uncertifiedMerchantAppGetsTheErrorAndIsCancelled() {
        val shown = mutableListOf<Pair<DialogConfig, (Int) -> Unit>>()
        startManifestKoin(
            RuntimeEnvironment.getApplication(),
            module {
                single<AnalyticsLogger> { RecordingLogger(mutableListOf()) }
                single<DialogManager> { RecordingDialogs(shown) }
                single<Translator> { KeyTranslator() }
            }
        )
        server.start()
        val request = Intent(an_2.a(15012)).putExtra(an_2.a(15013), server.url("/merchant").toString())
        val controller = Robolectric.buildActivity(App2AppActivity::class.java, request).setup()
        val activity = controller.get()

        val deadline = System.currentTimeMillis() + 10_000
        while (shown.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(activity.mainLooper).idle()
        }

        assertEquals(an_2.a(15027), shown.single().first.tag)
        assertEquals(0, server.requestCount)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra(an_2.a(15028), false))
        shown.single().second(0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun certifiedMerchantAppOpensTheAppToAppJourney() {
        startManifestKoin(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(App2AppActivity::class.java, Intent()).get()

        certificates.ShowResultRunnable(activity, true, server.url("/merchant").toString()).run()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals(activity.getString(R.string.deeplink_app_to_app), started.dataString)
        assertTrue(started.getBooleanExtra(an_2.a(15028), false))
    }

    private class KeyTranslator : Translator {
        override fun translate(key: String, args: Map<String, Any>) = key
        override fun reload() {}
        override fun get(key: String) = key
    }

    private class RecordingDialogs(private val shown: MutableList<Pair<DialogConfig, (Int) -> Unit>>) : DialogManager {
        override fun show(config: DialogConfig, callback: (Int) -> Unit) {
            shown += config to callback
        }
        override fun cancelById(tag: String?) {}
        override fun dismissById(tag: String) {}
        override fun isShowing(tag: String) = false
        override fun notifyDismissed(tag: String) {}
        override fun attachHost(host: FullScreenErrorData) {}
        override fun getFullScreenError() = MutableLiveData<FullScreenErrorData>()
        override fun dismissHighLevel() {}
        override fun dismissUpTo(level: DialogLevel) {}
        override fun setLevelDialog(level: DialogLevel, config: DialogConfig?, onDialogResult: (Int) -> Unit) {}
        override fun reset() {}
        override fun getCurrentDialog(): FullScreenErrorData? = null
        override fun onPause() {}
        override fun onResume() {}
        override fun isPaused() = false
        override fun setCurrentLevel(level: DialogLevel?) {}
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

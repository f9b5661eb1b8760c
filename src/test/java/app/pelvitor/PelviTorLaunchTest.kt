/*
 * A customer-video link opened in the assistant's web screen (StacyWebFragment's
 * PelviTorLinkViewModel, from the webview Koin module) starts LauncherActivity with the link's
 * token; the launcher builds the session's core on the service address of the link, closes, and
 * the session stops at the engine: the native libraries do not load (the failure reaches the
 * launcher's Rx error handler), so the initializing screen never opens and the customer is back on
 * the web screen. The launcher's logging set-up runs on the computation scheduler; here it runs in
 * place, so that its handlers are set before the libraries load, as they are first in the code;
 * the background loads wait until the test listens to the log. The manifest's modules are loaded
 * as the app loads them, so the link's router is the app's (HKWebViewRouterImpl from the webview
 * module's definition). Standing in: the configuration (its HTTP client's pins are hidden strings)
 * and the translator (its locale's time zone id, hidden string 32038, does not decode here); the
 * link view model's base URL (named hidden string 20306), which no module binds.
 */
package app.pelvitor

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.util.Log
import androidx.activity.ComponentActivity
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_config.domain.entities.URL
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.activities.LauncherActivity
import eqwhbtf.an_2
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PelviTorLaunchTest {
    private val server = MockWebServer()
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val backgroundGate = CountDownLatch(1)
    private val warnings = CopyOnWriteArrayList<String>()
    private val recorder = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.WARN) warnings.add(message)
        }
    }

    @Before
    fun setUp() {
        server.start()
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        val testThread = Thread.currentThread()
        RxJavaPlugins.setScheduleHandler { task ->
            Runnable {
                if (Thread.currentThread() !== testThread) backgroundGate.await(5, TimeUnit.SECONDS)
                task.run()
            }
        }
        val address = server.url("/").toString()
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single(named(an_2.a(20306))) { URL(pelviTorUrl = address) }
            single<AppConfig2> { stub() }
            single<Translator> { stub { _, _ -> "" } }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
        Timber.uprootAll()
        RxJavaPlugins.reset()
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    @Test
    fun aLinkTokenStartsTheLauncherAndTheSessionStopsAtTheEngine() {
        val app = RuntimeEnvironment.getApplication()
        val webScreen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        GlobalContext.get().get<PelviTorLinkViewModel>()
            .handlePelviTorLink(webScreen, Uri.parse("https://assistant.invalid/chat?token=t0k3n-1234"))

        val launch = shadowOf(webScreen).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, launch.component!!.className)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, launch).setup().get()

        val config = InjectionCoreContext.getCoreComponent().interactionConfig()
        assertEquals(server.url("/").toString(), config.serverAddress)
        assertTrue(config.initParams.contains("token=t0k3n-1234"))
        assertTrue(launcher.isFinishing)

        Timber.plant(recorder)
        backgroundGate.countDown()
        val deadline = System.currentTimeMillis() + 5000
        // one undeliverable failure for each native library (vccnative, videostreamer-jni)
        while (failures() < 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(2, failures())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(shadowOf(launcher).nextStartedActivity)
    }

    @Test
    fun aServiceAddressWithAQueryReachesTheSessionWhole() {
        val address = server.url("/api?tenant=1").toString()
        loadKoinModules(module { single(named(an_2.a(20306))) { URL(pelviTorUrl = address) } })
        val webScreen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        GlobalContext.get().get<PelviTorLinkViewModel>()
            .handlePelviTorLink(webScreen, Uri.parse("https://assistant.invalid/chat?token=t0k3n-1234"))

        Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(webScreen).nextStartedActivity).setup()

        assertEquals(address, InjectionCoreContext.getCoreComponent().interactionConfig().serverAddress)
    }

    @Test
    fun aLinkWithoutATokenStartsNothing() {
        val webScreen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        GlobalContext.get().get<PelviTorLinkViewModel>()
            .handlePelviTorLink(webScreen, Uri.parse("https://assistant.invalid/chat"))

        assertNull(shadowOf(webScreen).nextStartedActivity)
    }

    private fun failures() = warnings.count { it.startsWith("Undeliverable exception") }
}

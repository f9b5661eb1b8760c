/*
 * Resetting the mobile key as ResetMobileKeyFragment draws it: the intro's one row opens
 * the old-key step (the view model's openInputOldMKScreen), and confirming a new key runs the
 * change task with the spinner on; the key server's refusal of the feature check ends it back at
 * the confirm step with the spinner off.
 */
package com.sc.feature_melvavo.ui.reset

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.platform2.AppContext
import com.sc.core_config.plainFeatures
import com.sc.core_network.util.BaseCSLClient
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import crypto.StringLookup
import eqwhbtf.an_2
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResetMobileKeyTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun find(node: SemanticsNode, description: String): SemanticsNode? =
        if (node.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.contains(description) == true) node
        else node.children.firstNotNullOfOrNull { find(it, description) }

    @Test
    fun theIntroOpensTheOldKeyStepAndARefusedChangeEndsAtTheConfirmStep() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        // The refusal is held until the spinner has been seen on: an answer that came back before
        // the main thread reached its check would end the change inline, with the spinner off.
        val answer = CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                answer.await(10, TimeUnit.SECONDS)
                return MockResponse().setResponseCode(500)
            }
        }
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        startManifestKoin(app, module {
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<AppInfoProvider> { stub() }
            single<BaseCSLClient> { cslClient(server) }
            single<SecureStorage> { stub() }
            single { MobileKeyClient("app", get(), MelvaVoSession(), stub()) }
            single<Translator> { stub() }
            single { OkHttpClient() }
        })
        val vm = ResetMobileKeyViewModel()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = ComposeView(activity).apply {
            setContent { ResetMobileKeyContainer(vm = vm, parentFragmentManager = activity.supportFragmentManager) }
        }
        activity.setContentView(screen)
        settle()

        // The intro's row (SelectItem, described by its hidden string's token).
        val row = find(semanticsRoot(screen)!!, StringLookup.decrypt(0xaa6f))!!
        row.config[SemanticsActions.OnClick].action!!()
        settle()
        assertEquals(ResetUiState.Initial, vm.uiState.value)
        // The old-key step's key screen (its close button, described by its hidden string's token).
        assertNotNull(find(semanticsRoot(screen)!!, an_2.a(44039)))

        vm.changeMobileKey("135790", "", "")
        assertTrue(vm.loadingState.value)
        answer.countDown()
        repeat(50) {
            if (vm.loadingState.value) {
                Thread.sleep(100)
                settle()
            }
        }
        assertTrue(server.takeRequest().path!!.startsWith("/DeviceRegistrations"))
        assertFalse(vm.loadingState.value)
        assertEquals(ResetUiState.Completed, vm.uiState.value)
    }
}

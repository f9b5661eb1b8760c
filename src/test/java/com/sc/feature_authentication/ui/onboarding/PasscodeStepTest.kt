/*
 * The onboarding's passcode step as the journey's host draws it: the same six digits
 * typed in both fields are handed, as the registration's PIN, to the PIN registration chain of the
 * view model the manifest's modules build; when the key server refuses, the step's failure
 * callback records the first login as done and leaves the step at Input (the screen's error
 * pop-up).
 */
package com.sc.feature_authentication.ui.onboarding

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.platform2.AppContext
import app.shell.NotificationInboxManager
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_config.plainFeatures
import com.sc.core_network.util.BaseCSLClient
import com.sc.core_starter.startManifestKoin
import com.sc.feature_authentication.ui.onboarding.passcode.PasscodeScreen
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import java.net.InetAddress
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
class PasscodeStepTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun fields(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.contains(SemanticsActions.SetText)) listOf(node) else emptyList()) +
            node.children.flatMap { fields(it) }

    @Test
    fun theConfirmedPasscodeGoesToThePinRegistration() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        repeat(3) { server.enqueue(MockResponse().setResponseCode(500)) }
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        val stored = HashMap<String, String>()
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<AppInfoProvider> { stub() }
            single<BaseCSLClient> { cslClient(server) }
            single<SecureStorage> {
                stub { name, args ->
                    when (name) {
                        "putString" -> stored.put(args[0] as String, args[1] as String).let { Unit }
                        "getString" -> stored[args[0]] ?: args[1]
                        else -> null
                    }
                }
            }
            single { MobileKeyClient("app", get(), MelvaVoSession(), stub()) }
            single<Translator> { stub() }
            single { OkHttpClient() }
            // The inbox's data store encrypts with the device key store, which the test JVM lacks.
            single<NotificationInboxManager> { stub { name, _ -> if (name == "getSettingsFlow") flowOf(false) else null } }
        })
        val model = koin.get<OnBoardingViewModel>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = ComposeView(activity).apply {
            setContent {
                PasscodeScreen(
                    updateStates = { _, _ -> },
                    navController = NavHostController(app),
                    onBoardingViewModel = model,
                    enableBottomButton = { },
                )
            }
        }
        activity.setContentView(screen)
        settle()

        val (passcode, repeat) = fields(semanticsRoot(screen)!!)
        Snapshot.withMutableSnapshot { passcode.config[SemanticsActions.SetText].action!!(AnnotatedString("123456")) }
        settle()
        Snapshot.withMutableSnapshot { repeat.config[SemanticsActions.SetText].action!!(AnnotatedString("123456")) }
        repeat(50) {
            if (model.passcodeState.value !is OnboardingTracking.Input) {
                Thread.sleep(100)
                settle()
            }
        }

        assertEquals("123456", model.passcode.value)
        assertEquals("123456", model.uobPinRegistrationManager.pendingRegistrationId)
        assertTrue(server.takeRequest().path!!.startsWith("/DeviceRegistrations"))
        assertTrue(model.passcodeState.value is OnboardingTracking.Input)
        assertTrue(SecureStorageKeys.ST_FIRST_LOGIN_DONE.value in stored)
    }
}

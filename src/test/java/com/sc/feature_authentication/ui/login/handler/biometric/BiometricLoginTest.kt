/*
 * Biometric login: the biometric login chain's first step (BiometricAuthenticationHandler,
 * with the country module's HKBiometricBehavior), on a device where biometric login was never
 * enabled, does not prompt for a fingerprint: it asks the user to log in before enabling
 * biometrics (HKBiometricBehavior's dialog for a session not yet authenticated, tag 16824), and
 * waits for the answer. The dialog host records what it is asked to show.
 */
package com.sc.feature_authentication.ui.login.handler.biometric

import com.sc.feature_authentication.ui.login.loginTestModule
import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import app.platform2.AppContext
import app.shell.EncryptedDataStoreManager
import com.sc.core_starter.plainDataStores
import com.sc.core_starter.startManifestKoin
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_melvavo.stub
import com.sc.ui_components.dialog.DialogManager
import dialog.DialogConfig
import eqwhbtf.an_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.delay
import login.LoginContext
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricLoginTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aBiometricLoginBeforeBiometricsAreEnabledAsksToLogInFirst() = runBlocking {
        AppContext.application = RuntimeEnvironment.getApplication()
        val shown = CopyOnWriteArrayList<String?>()
        val dir = Files.createTempDirectory("stores").toFile()
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), loginTestModule(server), module {
            single<EncryptedDataStoreManager> { plainDataStores(dir) }
            single<DialogManager> { stub { name, args -> if (name == "show") shown.add((args[0] as DialogConfig).tag); null } }
        })
        val context = LoginContext(LoginViewModel(), Fragment(), null, null, true, false)

        val step = GlobalScope.launch { koin.get<BiometricAuthenticationHandler>().handle(context) }
        // The login listener's store clean-up (now that WealthInitializer binds the wealth data store)
        // runs its edit on the main looper, which this test thread holds: it is run while waiting.
        withTimeout(10_000) { while (shown.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }

        assertEquals(an_2.a(16824), shown.first())
        assertTrue(step.isActive)
        step.cancel()
    }
}

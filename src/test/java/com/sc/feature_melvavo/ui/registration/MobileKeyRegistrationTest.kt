/*
 * Registering a mobile key as nav_melvavo opens it: the graph's start destination,
 * opened to register, shows the introduction with the view model melvaVoModule builds; the set-up
 * screen's continue registers the device (its ids go to secure storage), fetches the OAuth token
 * (kept as the pre-login refresh token) and registers the soft token with the key server under the
 * registration id; a failed answer there is published as the screen's error. Re-registering, a
 * refused deletion of the old registration is the screen's error too, with the spinner gone. The
 * server's field names are hidden strings, given here in the build's form.
 */
package com.sc.feature_melvavo.ui.registration

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import app.config5.CommonConfigProvider
import app.i18n.Translator
import app.localization.AppConfig2
import auth.AuthProvider
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_network.util.BaseCSLClient
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.stub
import com.sc.layOut
import crypto.StringLookup
import java.net.InetAddress
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class MobileKeyRegistrationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun answer(vararg fields: Pair<Int, String>) = MockResponse().setBody(
        fields.joinToString(",", "{", "}") { (id, value) -> "\"${StringLookup.get(id)}\":\"$value\"" }
    )

    @Test
    fun continuingRegistersTheDeviceThenTheSoftToken() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        server.enqueue(answer(48030 to "R1", 48046 to "D1"))
        server.enqueue(answer(20597 to "T1"))
        server.enqueue(MockResponse().setResponseCode(500))
        val stored = HashMap<String, String>()
        startManifestKoin(app, module {
            single<BaseCSLClient> { cslClient(server) }
            // Secure storage under test: the app's own is bound to the device key store.
            single<SecureStorage> {
                stub { name, args ->
                    when (name) {
                        "putString" -> stored.put(args[0] as String, args[1] as String).let { Unit }
                        "getString" -> stored[args[0]] ?: args[1]
                        else -> null
                    }
                }
            }
            // The key client's device binding decodes a hidden key when first loaded.
            single { MobileKeyClient("app", get(), MelvaVoSession(), stub()) }
            single<AppConfig2> { stub() }
            single<AuthProvider> { stub() }
            single<CommonConfigProvider> { stub() }
            single<Translator> { stub() }
            // The app's HTTP client stops on the hidden certificate pins: a plain one.
            single { OkHttpClient() }
        })
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
            setGraph(R.navigation.nav_melvavo)
        }
        val destination = host.graph.findNode(R.id.mobileKeyRegistrationFragment) as FragmentNavigator.Destination
        val fragment = FragmentFactory().instantiate(app.classLoader, destination.className).apply {
            arguments = bundleOf("registrationState" to "REGISTER")
        } as MobileKeyRegistrationFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Navigation.setViewNavController(activity.findViewById<View>(android.R.id.content)!!, host)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        layOut(fragment)
        assertEquals(RegistrationState2.Success, fragment.viewModel.uiState.value)

        MobileKeySetUpContinueAction(fragment.viewModel)()
        repeat(50) {
            if (fragment.viewModel.errorEvent.value == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        layOut(fragment) // the screen takes up the error before the test ends

        assertEquals("/MelvaVoAuthentication", server.takeRequest().path)
        assertEquals("/Oauth2Token", server.takeRequest().path)
        assertEquals("/MelvaVoServerRegistration/R1", server.takeRequest().path)
        assertEquals("R1", stored[SecureStorageKeys.REGISTRATION_ID.value])
        assertEquals("D1", stored[SecureStorageKeys.DEVICE_REGISTRATION_ID.value])
        assertEquals("T1", stored[SecureStorageKeys.PRE_LOGIN_REFRESH_TOKEN.value])
        assertTrue(fragment.viewModel.errorEvent.value is RegistrationState2.Error)
    }

    @Test
    fun aRefusedDeletionOfTheOldRegistrationShowsTheError() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        server.enqueue(answer(29063 to "D1"))
        server.enqueue(MockResponse().setResponseCode(500))
        startManifestKoin(app, module {
            single<BaseCSLClient> { cslClient(server) }
            single<CommonConfigProvider> { stub() }
            single<Translator> { stub() }
        })
        val model = MobileKeyViewModel()
        runBlocking { DeleteDeviceRegistrationAction(model, startCreateRegistration = true).run() }

        assertEquals(2, server.requestCount) // the fetch, then the deletion
        assertTrue(model.errorEvent.value is RegistrationState2.Error)
        assertFalse(model.loadingState.value)
    }
}

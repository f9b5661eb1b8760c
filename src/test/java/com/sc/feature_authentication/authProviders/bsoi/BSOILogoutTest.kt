/*
 * Logging out as the app joins it: the manifest's modules give the session manager
 * (BSOIAuthProvider), whose logout runs the BSOI logout use case, then refreshSession (the device
 * profiling handler that TmxSessionHolder holds is reset as the device registry, the auth
 * manager's session is dropped), and publishes the signed-out state that the screens'
 * AuthenticationRequired flow hears. The bank's logout answer comes from a MockWebServer; the
 * BSOI client's OkHttpClient is asked for under a hidden name (AuthModule.kt, 17813), so the test
 * binds one there.
 */
package com.sc.feature_authentication.authProviders.bsoi

import android.app.Application
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.platform2.AppContext
import app.session2.SessionManager
import app.session3.AuthManager
import app.tmx2.MockTmxSessionHandler
import app.tmx2.TmxSessionHandler
import app.tmx2.TmxSessionHolder
import auth.AuthProvider
import com.sc.connectivity.authentication.AuthenticationRequiredViewModel
import com.sc.core_config.plainFeatures
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import connectivity.ServerConfig
import eqwhbtf.an_2
import okhttp3.Headers.Companion.headersOf
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BSOILogoutTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        TmxSessionHolder.handler = MockTmxSessionHandler
        server.shutdown()
    }

    @Test
    fun logoutEndsTheSessionAndResetsTheDevice() {
        AppContext.application = RuntimeEnvironment.getApplication()
        server.enqueue(MockResponse().setBody("{\"logoutResponse\":{}}"))
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<AppInfoProvider> { stub() }
            single<ServerConfig> { stub { name, _ -> if (name == "getSecret") server.url("/").toString() else null } }
            single(named(an_2.a(17813))) { OkHttpClient() }
        })
        val calls = mutableListOf<String>()
        TmxSessionHolder.handler = stub<TmxSessionHandler> { name, _ -> calls += name; null }
        val heard = mutableListOf<Boolean>()
        AuthenticationRequiredViewModel().authState.observeForever { heard += it.enabled }
        ShadowLooper.idleMainLooper()

        val session = koin.get<SessionManager>() as BSOIAuthProvider
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        session.onLogin()
        ShadowLooper.idleMainLooper()
        session.logout()
        val end = System.currentTimeMillis() + 10_000
        while (heard.last() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        assertEquals(listOf(false, true, false), heard)
        assertFalse(koin.get<AuthProvider>().isAuthenticated())
        assertTrue(calls.contains("reset"))
    }

    // A BSOI call's 401 whose body is not JSON (a gateway's HTML page), handed to the BSOI error
    // handler as BaseBSOIClient does, still logs out. The session manager only records the call:
    // the logout it starts would build a BSOI header, whose LocaleConfig needs a real zone id.
    @Test
    fun a401WithABodyThatIsNotJsonLogsOut() {
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<AppInfoProvider> { stub() }
            single<Translator> { stub() }
        })
        val calls = mutableListOf<String>()
        val errors = BSOIManagerImpl(stub<SessionManager> { name, _ -> calls += name; null }, koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        val answer = Response.Builder()
            .request(Request.Builder().url(server.url("/BIOMETRIC_STATUS")).build())
            .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized")
            .body("<html>Unauthorized</html>".toResponseBody())
            .build()

        errors.handleNon200Response(BSOIEndpoint.BIOMETRIC_STATUS, answer)

        assertEquals(listOf("logout"), calls)
    }
}

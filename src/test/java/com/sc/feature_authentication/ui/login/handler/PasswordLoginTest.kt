/*
 * The password login as the app joins it: the manifest's modules give the login chain's first step
 * (BSOIInitLoginHandler) the login use case that BsoiLoginUseCaseDefinition binds
 * (BsoiLoginUseCaseImpl over the BSOI client), and the use case starts the login by asking the
 * bank for the session's parameters. The bank is a MockWebServer on loopback holding the
 * init-login answer in the shape of the app's InitLoginResponse; the BSOI client's OkHttpClient is
 * asked for under a hidden name (AuthenticationModule.kt, 26685), so the test binds one there.
 * The request never leaves: the BSOI request header formats its dates in LocaleConfig's hidden
 * time zone (32038, BSOIManagerImpl.formatDate), whose loading throws an Error that the client's
 * performCall does not catch (README), so the start of the login fails before the bank is asked.
 */
package com.sc.feature_authentication.ui.login.handler

import android.app.Application
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.platform2.AppContext
import app.session3.SessionStore
import com.sc.core_config.plainFeatures
import com.sc.core_starter.startManifestKoin
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import com.sc.feature_melvavo.stub
import connectivity.ServerConfig
import crypto.StringLookup
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordLoginTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theLoginStartsThroughTheBoundUseCaseAndStopsBeforeItsFirstRequest() {
        AppContext.application = RuntimeEnvironment.getApplication()
        server.enqueue(
            MockResponse().setBody(
                "{\"initLoginResponse\":{\"responseHeader\":{\"status\":1,\"nonce\":\"h1\"},\"initLogin\":" +
                    "{\"securityNonce\":\"n0nce\",\"securityParam\":{\"e2eRsaExponent\":\"10001\"," +
                    "\"e2eRsaModulus\":\"c0ffee\"},\"sessionId\":\"session-1\"}}}"
            )
        )
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<AppInfoProvider> { stub() }
            single<ServerConfig> { stub { name, _ -> if (name == "getSecret") server.url("/").toString() else null } }
            single(named(StringLookup.get(26685))) { OkHttpClient() }
            // The translations (UtilityModule.kt) load in LocaleConfig's hidden time zone (32038), which
            // throws; the first step's biometric behaviour asks for them.
            single<Translator> { stub() }
        })
        koin.get<BSOIInitLoginHandler>()
        val useCase = koin.get<BSOILoginUseCase>()

        assertThrows(LinkageError::class.java) { runBlocking { useCase.initLogin("alice") } }

        assertEquals("BsoiLoginUseCaseImpl", useCase.javaClass.simpleName)
        assertEquals(0, server.requestCount)
        assertNull(koin.get<SessionStore>().issuer)
    }
}

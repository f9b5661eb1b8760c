/*
 * Approving a sign-in on another channel (the alternative 2FA page): Alternative2FASubViewModel
 * polls the push's verification through OutOfBandUseCase.repository, which melvaVoModule builds
 * (OOBRepositoryImpl over OobRemoteDataSourceImpl and the CSL client); the answers come from a
 * MockWebServer on loopback.
 */
package com.sc.feature_melvavo.domain.usecases

import android.app.Application
import app.i18n.Translator
import app.session3.AuthManager
import com.sc.core_network.util.BaseCSLClient
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.di.melvaVoModule
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import eqwhbtf.an_2
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OutOfBandUseCaseTest {

    private val server = MockWebServer()

    // What the repository hands to the session when the poll asks for the details.
    private var extras: Map<*, *>? = null

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val authManager = stub<AuthManager> { name, args ->
            if (name == "setExtras") extras = args[0] as Map<*, *>
            null
        }
        startKoin {
            modules(
                melvaVoModule,
                module {
                    single<BaseCSLClient> { cslClient(server) }
                    single { authManager }
                    single<Translator> { stub() }
                    single(named(an_2.a(19095))) { OkHttpClient() }
                }
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun useCase(): OutOfBandUseCase = GlobalContext.get().get()

    @Test
    fun aVerifiedPushAnswersItsReferenceAndKeepsTheRecordInTheSession() = runBlocking {
        val idKey = StringLookup.get(32316)
        server.enqueue(MockResponse().setBody("""{"$idKey":"T1"}"""))

        val answer = useCase().repository.submitRecord(mapOf("transactionId" to "N1"), true)

        assertEquals("/OutOfBandVerification", server.takeRequest().path)
        assertEquals(StringLookup.get(32317) + "T1", answer)
        assertEquals("T1", extras?.get(idKey))
    }

    // A verified answer with an empty body holds no record to read the reference from.
    @Test
    fun aVerifiedPushWithNoRecordAnswersTheFallbackCode() = runBlocking {
        server.enqueue(MockResponse())

        val answer = useCase().repository.submitRecord(mapOf("transactionId" to "N1"), true)

        assertEquals(StringLookup.get(32318), answer)
        assertEquals(null, extras)
    }

    @Test
    fun aFailedPollAnswersTheFallbackCode() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))

        val answer = useCase().repository.submitRecord(mapOf("transactionId" to "N1"), true)

        assertEquals(StringLookup.get(32318), answer)
        assertEquals(null, extras)
    }
}

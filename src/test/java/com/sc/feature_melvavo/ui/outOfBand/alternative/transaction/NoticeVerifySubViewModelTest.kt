/*
 * Waiting for a transaction's out-of-band verification: NoticeVerifySubViewModel, as
 * melvaVoModule builds it, polls the transaction's status through OutOfBandUseCase.repository
 * (OOBRepositoryImpl over OobRemoteDataSourceImpl and the CSL client); an answer that carries the
 * session token hands it to the later requests and marks the session received. The answer comes
 * from a MockWebServer on loopback.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.transaction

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
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class NoticeVerifySubViewModelTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        startKoin {
            modules(
                melvaVoModule,
                module {
                    single<BaseCSLClient> { cslClient(server) }
                    single<AuthManager> { stub() }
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

    @Test
    fun aPollCarryingTheSessionTokenHandsItOn() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"${StringLookup.get(32316)}":"x${an_2.a(37193)}TOKEN1"}"""))
        val viewModel: NoticeVerifySubViewModel = GlobalContext.get().get()
        viewModel.transactionId = "TX1"

        viewModel.startPollingStatus()
        withTimeout(10_000) {
            while (viewModel.transactionStatus.value != VerifyState.SessionReceived) delay(20)
        }

        val request = server.takeRequest()
        assertEquals("/OutOfBandVerification", request.path)
        assertTrue(request.body.readUtf8().contains("TX1"))
        assertEquals("TOKEN1", viewModel.sessionToken)
    }
}

/*
 * Validating a transaction with the mobile key (the validate screen, MobileKeyValidateViewModel):
 * its use case resends the soft-token request through the requester melvaVoModule binds
 * (MobileKeyValidateRetryRepository over MobileKeyRetryApi); the answers come from a
 * MockWebServer on loopback.
 */
package com.sc.feature_melvavo.domain.usecases

import android.app.Application
import app.network.response.ApiResult
import com.sc.core_network.Method
import com.sc.feature_melvavo.data.entities.STRequestDetails
import com.sc.feature_melvavo.di.melvaVoModule
import crypto.StringLookup
import eqwhbtf.an_2
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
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
class MobileKeyValidateUseCaseTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        startKoin {
            modules(melvaVoModule, module { single(named(an_2.a(19111))) { OkHttpClient() } })
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun useCase(): MobileKeyValidateUseCase = GlobalContext.get().get()

    private fun details(method: Method?) = STRequestDetails(
        query = "q",
        variables = "v",
        method = method,
        challengeCode = "C1",
        url = server.url("/validate").toString(),
        txRefNum = "T1",
        randomNum = "R1",
        sequenceNumber = "1",
        serialNumber = "SN1",
        encryptOtp = "E1"
    )

    @Test
    fun aValidRequestIsSentWithItsChallengeHeaderAndAnswersTheDataObject() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"${StringLookup.get(22410)}":{"result":"ok"}}"""))
        val details = details(Method.GET)

        val result = useCase().retryRequestWith(details)

        val request = server.takeRequest()
        assertEquals("GET", request.method)
        assertEquals("/validate", request.path)
        assertEquals(details.getBase64Header(), request.getHeader("challenge_code"))
        assertEquals("""{"result":"ok"}""", (result as ApiResult.SuccessResult<*>).data)
    }

    @Test
    fun anIncompleteRequestIsNotSent() = runBlocking {
        val result = useCase().retryRequestWith(details(method = null))

        assertTrue(result is ApiResult.ErrorResult)
        assertEquals(0, server.requestCount)
    }
}

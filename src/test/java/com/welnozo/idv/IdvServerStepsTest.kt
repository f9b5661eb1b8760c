/*
 * IDV server steps (W6) as the onboarding enquiry joins them: IDVerificationInitializer registers
 * the GraphQL data source on the config's graphqlUrl (a MockWebServer on loopback) and the
 * Drabelio handler, which sends the app enquiry (EnquiryQuery) and reads its answer; an HTTP 307
 * ends the flow with an error instead of an answer.
 */
package com.welnozo.idv

import android.app.Application
import app.idv.response.EnquiryResponse
import com.sc.binding.di.BindingDIContainer
import com.sc.idv.initializer.IDVerificationInitializer
import idv.core.DrabelioRequest
import idv.core.IdvConfig
import idv.core.SdkResult
import idv.sdk.IdvSdkHandler
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdvServerStepsTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun theEnquiryIsAnsweredByTheServerAndA307EndsTheFlow() = runBlocking {
        IDVerificationInitializer.initialize(
            RuntimeEnvironment.getApplication(), IdvConfig(graphqlUrl = server.url("/graphql").toString())
        )
        val handler = BindingDIContainer.instances[Pair(IdvSdkHandler::class, null)] as IdvSdkHandler
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"appEnquiry":{"__typename":"AppEnquiry","idv":"PENDING","uwxReference":"UWX-1","preCheck":"Y"}}}"""))
        server.enqueue(MockResponse().setResponseCode(307))

        val answer = handler.handleSessionRequest(DrabelioRequest.Drabelio("CC", "a@b.example", "E1", "SIG"))

        assertEquals(SdkResult.Success(EnquiryResponse("PENDING", "UWX-1", null, null, "Y")), answer)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"productCode\":\"CC\"") && body.contains("\"ecid\":\"E1\"") && body.contains("\"payloadVerifier\":\"SIG\""))
        val ended = handler.handleSessionRequest(DrabelioRequest.Drabelio("CC", null, "E1", "SIG"))
        val error = (ended as SdkResult.Exception).exception
        assertEquals("15", error.code)
        assertTrue(error.detail, error.detail.contains("307"))
    }
}

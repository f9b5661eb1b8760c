/*
 * Identity verification (the IDV server's enquiry step) as onboarding starts it (OnBoardingViewModelStartDrabelioVerification,
 * OnBoardingViewModelAppEnquiry1): IDVerificationInitializer with the filled config, the handler
 * taken from BindingDIContainer under its class, then the Drabelio request. The stand-in SDK has
 * no device meta, so no scan can be made and the caller gets an ExceptionState; the enquiry's
 * answer comes from a MockWebServer on loopback (the config's graphqlUrl); the SDK's GraphQL
 * interceptor sends the config's session token with it and keeps the tokens the server answers,
 * which the enquiry's response carries.
 */
package com.sc.idv

import android.app.Application
import android.content.Context
import app.idv.response.EnquiryResponse
import com.sc.binding.di.BindingDIContainer
import com.sc.idv.domain.DrabelioDocType
import com.sc.idv.domain.DrabelioPurpose
import com.sc.idv.initializer.IDVerificationInitializer
import crypto.StringLookup
import idv.core.DrabelioLaunch
import idv.core.DrabelioRequest
import idv.core.ExceptionState
import idv.core.IdvConfig
import idv.core.SdkResult
import idv.sdk.IdvSdkHandler
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrabelioIDVerificationTest {

    companion object {
        // The SDK's modules are loaded once per process, with the graphqlUrl of the first start.
        val server = MockWebServer().apply { start() }
    }

    private lateinit var context: Context
    private lateinit var handler: IdvSdkHandler

    @Before
    fun startAsOnboardingDoes() {
        context = RuntimeEnvironment.getApplication()
        IDVerificationInitializer.initialize(context, IdvConfig(graphqlUrl = server.url("/graphql").toString(), accessToken = "AT0"))
        handler = BindingDIContainer.instances[Pair(IdvSdkHandler::class, null)] as IdvSdkHandler
    }

    private fun formRequest(uwxReference: String?) = runBlocking {
        handler.handleFormRequest(
            DrabelioLaunch.Drabelio(context, DrabelioDocType.NEW_ID_DOC_TYPE, uwxReference, "signature", DrabelioPurpose.ONBOARDING)
        )
    }

    @Test
    fun theStandInSdkCannotScanSoOnboardingGetsTheFailure() {
        val state = formRequest("uwx-1")
        assertTrue(state is ExceptionState)
        assertEquals(StringLookup.lookup(35412), (state as ExceptionState).exception.detail)
    }

    @Test
    fun onboardingWithoutAReferenceFailsBeforeTheSdkIsAsked() {
        val state = formRequest(null)
        assertTrue(state is ExceptionState)
        assertEquals(StringLookup.lookup(35407), (state as ExceptionState).exception.detail)
    }

    @Test
    fun theEnquiryAnswersWithTheServersReference() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setHeader(StringLookup.get(9829), "AT1").setHeader(StringLookup.get(9831), "RT1").setBody(
                "{\"data\":{\"appEnquiry\":{\"__typename\":\"AppEnquiry\",\"idv\":\"Y\",\"uwxReference\":\"uwx-9\",\"preCheck\":\"P\"}}}"
            )
        )
        val result = runBlocking {
            handler.handleSessionRequest(DrabelioRequest.Drabelio("PRODUCT", "a@b.c", "ecid", "signature"))
        }
        assertTrue(result is SdkResult.Success)
        val response: EnquiryResponse = (result as SdkResult.Success).result
        assertEquals("uwx-9", response.uwxReference)
        assertEquals("P", response.preCheck)
        assertEquals("AT1", response.accessToken)
        assertEquals("RT1", response.refreshToken)
        val sent = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.last()
        assertEquals("AT0", sent.getHeader(StringLookup.get(9810)))
    }

    @Test
    fun aRedirectAnswerEndsTheEnquiryWithTheError() {
        server.enqueue(MockResponse().setResponseCode(307))
        val result = runBlocking {
            handler.handleSessionRequest(DrabelioRequest.Drabelio("PRODUCT", null, "ecid", "signature"))
        }
        val error = (result as SdkResult.Exception).exception
        assertEquals("15", error.code)
        assertTrue(error.detail, error.detail.contains("307"))
    }
}

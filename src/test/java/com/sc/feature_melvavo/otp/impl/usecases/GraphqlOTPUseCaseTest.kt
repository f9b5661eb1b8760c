/*
 * Sending a GraphQL OTP code: the OTP flow hands the use case the reply of the submit, and a reply
 * that reads as no error shows nothing on the screen. The flow here answers at once with the given
 * reply, such as the plain text body a gateway's error page comes back with. Asking for a new code
 * ends once the flow answers: a reply that holds no error is a success.
 */
package com.sc.feature_melvavo.otp.impl.usecases

import android.app.Application
import app.network.response.ApiResult
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.feature_melvavo.stub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GraphqlOTPUseCaseTest {

    private fun flowAnswering(code: Int, message: String, body: String): OtpFlow {
        val reply = Response.Builder()
            .request(Request.Builder().url("http://localhost/graphql").build())
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message(message)
            .body(body.toResponseBody())
            .build()
        return stub { name, args ->
            @Suppress("UNCHECKED_CAST")
            if (name == "sendOtpWithCallback") (args[1] as (Response) -> Unit)(reply)
            null
        }
    }

    @Test
    fun aPlainTextReplyToTheCodeShowsNoError() = runBlocking {
        var shown = 0

        GraphqlOTPUseCase(flowAnswering(502, "Bad Gateway", "Bad Gateway")).submitOTP({ shown++ }, "123456")

        assertEquals(0, shown)
    }

    @Test
    fun aResendWhoseReplyHoldsNoErrorEndsAsSuccess() {
        var result: ApiResult<String>? = null

        // The flow answers at once, so the resend has ended by the time launch returns.
        CoroutineScope(Dispatchers.Unconfined).launch {
            result = GraphqlOTPUseCase(flowAnswering(200, "OK", "{\"data\":{}}")).resendOTP()
        }

        assertTrue(result is ApiResult.SuccessResult)
    }
}

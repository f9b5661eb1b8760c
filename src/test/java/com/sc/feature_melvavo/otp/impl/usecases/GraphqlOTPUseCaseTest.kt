/*
 * Sending a GraphQL OTP code: the OTP flow hands the use case the reply of the submit, and a reply
 * that reads as no error shows nothing on the screen. The flow here answers at once with a plain
 * text body, as a gateway's error page comes back.
 */
package com.sc.feature_melvavo.otp.impl.usecases

import android.app.Application
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.feature_melvavo.stub
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GraphqlOTPUseCaseTest {

    @Test
    fun aPlainTextReplyToTheCodeShowsNoError() = runBlocking {
        val reply = Response.Builder()
            .request(Request.Builder().url("http://localhost/graphql").build())
            .protocol(Protocol.HTTP_1_1)
            .code(502)
            .message("Bad Gateway")
            .body("Bad Gateway".toResponseBody())
            .build()
        val flow = stub<OtpFlow> { name, args ->
            @Suppress("UNCHECKED_CAST")
            if (name == "sendOtpWithCallback") (args[1] as (Response) -> Unit)(reply)
            null
        }
        var shown = 0

        GraphqlOTPUseCase(flow).submitOTP({ shown++ }, "123456")

        assertEquals(0, shown)
    }
}

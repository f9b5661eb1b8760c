/*
 * Fetches the email OTP session through the inherited performCall. It passes the EMAIL_OTP
 * endpoint, an EmailOtpResponse model and an EmailOtpMapper, and returns the resulting ApiResult
 * to ConfigSource callers.
 */
package melvavo.network

import app.network.response.ApiResult
import app.remote3.ConfigSource
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_network.util.BaseBSOIClient
import com.sc.feature_melvavo.data.payload.EmailOtpResponse
import emailotp.EmailOtpSession
import okhttp3.OkHttpClient
import melvavo.EmailOtpMapper

internal class EmailOtpClient(
    httpClient: OkHttpClient
) : BaseBSOIClient(httpClient), ConfigSource {
    override suspend fun fetchConfig(): ApiResult<EmailOtpSession> {
        return performCall(
            BSOIEndpoint.EMAIL_OTP,
            requestBody = null,
            responseBody = EmailOtpResponse(),
            responseMapper = EmailOtpMapper(),
        )
    }
}

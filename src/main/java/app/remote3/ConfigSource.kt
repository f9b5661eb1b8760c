/*
 * Suspending source that fetches configuration as an EmailOtpSession wrapped in ApiResult.
 */
package app.remote3

import app.network.response.ApiResult
import emailotp.EmailOtpSession

interface ConfigSource {
    suspend fun fetchConfig(): ApiResult<EmailOtpSession>
}

/*
 * Repository contract with the same fetchConfig signature as ConfigSource, returning
 * EmailOtpSession.
 */
package app.remote3

import app.network.response.ApiResult
import emailotp.EmailOtpSession

interface ConfigRepository {
    suspend fun fetchConfig(): ApiResult<EmailOtpSession>
}

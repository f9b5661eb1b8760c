/*
 * Fetches the email OTP session using a temporarily set refresh token and, on success, saves the
 * session's label and screen name to the auth manager.
 */
package com.sc.feature_melvavo.domain.usecases

import app.network.response.ApiResult
import app.network.response.dataOrNull
import app.otp.EmailOtpSession
import app.remote3.ConfigRepository
import app.session3.AuthManager
import app.session3.SessionStore
import com.sc.core_utils.StringUtils2

class EmailOtpUseCase(
    private val otpRepository: ConfigRepository, private val userSession: SessionStore,
    private val contactStore: AuthManager,
) {
    suspend fun emailOtp(token: String?): ApiResult<EmailOtpSession> {
        if (StringUtils2.hasContent(token)) userSession.setRefreshToken(token)
        val result = otpRepository.fetchConfig()
        // The token is cleared whatever the result, so it applies only to this one fetch.
        userSession.setRefreshToken(null)
        val session = result.dataOrNull()
        if (session != null) {
            val label = session.label
            // Both fields are stored only when both are non-blank; otherwise neither is touched,
            // and the raw result is returned either way.
            if (label != null && StringUtils2.hasContent(label)) {
                val screenName = session.screenName
                if (screenName != null && StringUtils2.hasContent(screenName)) {
                    contactStore.setLabel(label)
                    contactStore.setScreenName(screenName)
                }
            }
        }
        return result
    }
}

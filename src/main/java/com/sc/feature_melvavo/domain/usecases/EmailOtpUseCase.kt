/*
 * Fetches the email OTP session using a temporarily set refresh token and, on success, saves the
 * session's label and screen name to the auth manager.
 */
package com.sc.feature_melvavo.domain.usecases

import app.network.response.ApiResult
import app.network.response.dataOrNull
import emailotp.EmailOtpSession
import app.remote3.ConfigRepository
import app.session3.AuthManager
import app.session3.SessionStore
import com.sc.core_utils.hasContent

class EmailOtpUseCase(
    private val otpRepository: ConfigRepository, private val userSession: SessionStore,
    private val contactStore: AuthManager,
) {
    suspend fun emailOtp(token: String?): ApiResult<EmailOtpSession> {
        if (token.hasContent()) userSession.setRefreshToken(token)
        val result = otpRepository.fetchConfig()
        // The token is cleared whatever the result, so it applies only to this one fetch.
        userSession.setRefreshToken("")
        val session = result.dataOrNull()
        if (session != null) {
            val label = session.accessToken
            // Both fields are stored only when both are non-blank; otherwise neither is touched,
            // and the raw result is returned either way.
            if (label != null && hasContent(label)) {
                val screenName = session.refreshToken
                if (screenName != null && hasContent(screenName)) {
                    contactStore.setLabel(label)
                    contactStore.setScreenName(screenName)
                }
            }
        }
        return result
    }
}

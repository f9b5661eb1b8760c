/*
 * Converts an email OTP response payload into an EmailOtpSession by copying the email address,
 * access token and refresh token field for field.
 */
package melvavo

import app.session3.Converter2
import com.sc.feature_melvavo.data.payload.EmailOtpResponse
import emailotp.EmailOtpSession

class EmailOtpMapper : Converter2<EmailOtpSession, EmailOtpResponse> {

    override fun convert(source: EmailOtpResponse): EmailOtpSession =
        EmailOtpSession(
            emailAddress = source.emailAddress,
            accessToken = source.accessToken,
            refreshToken = source.refreshToken,
        )
}

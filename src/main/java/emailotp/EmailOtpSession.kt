/*
 * The email OTP session the config service returns: the address the code goes to and the tokens
 * of the session.
 */
package emailotp

data class EmailOtpSession(
    val emailAddress: String,
    val accessToken: String?,
    val refreshToken: String?
)

package app.auth

import com.sc.core_utils.NoCoverageGenerated

/**
 * Data class for SignUp Init Response.
 *
 * @property sessionId The session ID.
 * @property securityNonce The security nonce.
 * @property e2eRsaModulus The end-to-end RSA modulus.
 * @property e2eRsaExponent The end-to-end RSA exponent.
 * @property currentTimestamp The current timestamp.
 */
@NoCoverageGenerated
data class SignUpInitResponseEntity(
    val sessionId: String?,
    val securityNonce: String?,
    val e2eRsaModulus: String?,
    val e2eRsaExponent: String?,
    val currentTimestamp: String?,
)

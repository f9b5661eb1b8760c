/*
 * The soft-token service the web bridge's MelvaVoHandler talks to (its `tokenService`): OTP and
 * challenge-response generation seeded with the server time, the device id and serial number sent
 * with every OTP, a secure key-value store for the page, and the error maps sent back to the page.
 * Declared from its callers (MelvaVoHandler, MelvaVoCommandRunner, NoPermissionMelvaVoHandler);
 * no implementation exists in the tree and nothing binds it in Koin yet.
 */
package melvavo

interface GetPreLoginBannerOffersQuery {
    fun getDeviceId(): String?

    fun getSerialNumber(): String?

    fun generateChallengeResponse(challenge: String, refId: String, serverTime: String): String?

    fun buildChallengeResponseErrorMap(e: Exception): Map<String, Any?>

    fun generateOtp(refId: String, serverTime: String): String?

    fun buildOtpErrorMap(e: Exception): Map<String, Any?>

    fun queryTokenValue(key: String): String?

    fun isTokenEnabled(): Boolean

    fun parseTokenResponse(tokenResult: String): Map<String, Any?>

    fun put(key: String, value: String)

    fun remove(key: String)

    fun clear()
}

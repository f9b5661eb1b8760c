/*
 * The soft-token service of the web bridge (melvavo.GetPreLoginBannerOffersQuery, MelvaVoHandler's
 * tokenService) over the three singletons melvaVoModule binds: the secure storage holds the page's
 * values and the device's registration ids, the mobile key client generates OTPs and challenge
 * responses, and the authenticator validates a mobile key the page hands back.
 */
package offers

import app.melvavo.session.MobileKeyAuthenticator
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyException
import eqwhbtf.an_2
import melvavo.GetPreLoginBannerOffersQuery
import storage.SecureStorage

class GetPreLoginBannerOffersQueryImpl(
    private val secureStorage: SecureStorage,
    private val mobileKeyClient: MobileKeyClient,
    private val authenticator: MobileKeyAuthenticator
) : GetPreLoginBannerOffersQuery {

    override fun getDeviceId(): String? =
        secureStorage.getString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, "").ifEmpty { null }

    override fun getSerialNumber(): String? =
        secureStorage.getString(SecureStorageKeys.ST_REGISTERED_ID.value, "").ifEmpty { null }

    override fun generateChallengeResponse(challenge: String, refId: String, serverTime: String): String? =
        mobileKeyClient.generateChallengeResponse(challenge, refId, serverTime)

    override fun buildChallengeResponseErrorMap(e: Exception): Map<String, Any?> = errorMap(e)

    override fun generateOtp(refId: String, serverTime: String): String? =
        mobileKeyClient.generateOtp(refId, serverTime)

    override fun buildOtpErrorMap(e: Exception): Map<String, Any?> = errorMap(e)

    override fun queryTokenValue(key: String): String? = secureStorage.getString(key, "").ifEmpty { null }

    // The token is enabled once the activation status is stored.
    override fun isTokenEnabled(): Boolean =
        secureStorage.getString(SecureStorageKeys.MOBILE_KEY_ACTIVATION_STATUS.value, "").isNotEmpty()

    // The page's token result is the mobile key to validate. MelvaVoHandler.handleTokenResponse
    // reads the status under 1757 (1758 fails the call with the whole map) and the value under 1761.
    override fun parseTokenResponse(tokenResult: String): Map<String, Any?> {
        val validation = authenticator.validateMobileKey(tokenResult)
        return mapOf(
            an_2.a(1757) to if (validation.isValid) null else an_2.a(1758),
            an_2.a(1761) to tokenResult,
            MobileKeyValidationKeys.ERROR_CODE to validation.errorCode
        )
    }

    override fun put(key: String, value: String) = secureStorage.putString(key, value)

    override fun remove(key: String) = secureStorage.remove(key)

    override fun clear() = secureStorage.clear()

    private fun errorMap(e: Exception): Map<String, Any?> = mapOf(
        MobileKeyValidationKeys.TYPE to (e as? MobileKeyException)?.type?.name,
        MobileKeyValidationKeys.MESSAGE to e.message
    )

    private object MobileKeyValidationKeys {
        const val ERROR_CODE = "errorCode"
        const val TYPE = "type"
        const val MESSAGE = "message"
    }
}

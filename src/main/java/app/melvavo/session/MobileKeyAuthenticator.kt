/*
 * Validates a mobile key through the client and turns the outcome into a single response value. A
 * device reported as blocked triggers a logout, and any exception is turned into a response
 * instead of propagating.
 */
package app.melvavo.session

import auth.AuthProvider
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import logging.Logger2
import mobilekey.MobileKeyValidationResponse

class MobileKeyAuthenticator(
    val authProvider: AuthProvider,
    val mobileKeyManager: MobileKeyClient
) {
    /**
     * Validates the mobile key, logging out when the device is reported blocked.
     * Any failure is reported as the server being unavailable.
     */
    fun validateMobileKey(mobileKey: String): MobileKeyValidationResponse {
        return try {
            val validation = mobileKeyManager.validateOtp(mobileKey)
            // A blocked device leads to logout first, and the caller then gets
            // ERROR_LICENSE_EXPIRED rather than the original validation result.
            if (validation.isDeviceBlocked) {

                authProvider.logout()
                MobileKeyValidationResponse.ERROR_LICENSE_EXPIRED

            } else validation
        } catch (e: Exception) {
            // Only exceptions that carry a message are logged.
            e.message?.let { Logger2.log(it) }
            MobileKeyValidationResponse.ERROR_SERVER_UNAVAILABLE
        }
    }
}

/*
 * Authenticates the soft token against a remote query service. It builds an OTP from the mobile
 * key SDK's stored key and the server time. It then packs that OTP with the SDK's challenge and
 * counter and an app-and-package identifier into one request map and sends it. A success result
 * writes two flags to secure storage. Every result, success or not, is returned to the caller
 * unchanged.
 */
package com.sc.feature_melvavo.domain.usecases

import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyException
import app.common.AppInfoProvider
import app.config5.CommonConfigProvider
import com.sc.core_logger.Logger
import app.remote3.StorageQueryApi
import app.network.response.ApiResult
import app.session3.ServerTimeManager
import storage.SecureStorage
import strings.StringLookup

class MelvaVoAuthorizationUseCase(
    private val sessionManager: CommonConfigProvider,
    private val deviceInfoProvider: AppInfoProvider,
    private val secureStorage: SecureStorage,
    private val mobileKeySdk: MobileKeyClient,
    private val authenticationService: StorageQueryApi,
    private val serverTimeManager: ServerTimeManager
) {
    suspend fun authentication(): ApiResult<List<Map<String, Any?>>?> {
        // The identifier joins the app name, a looked-up string and the package name, in that
        // order.
        val packageName = "${sessionManager.appName}${StringLookup.get(9051)}${deviceInfoProvider.getPackageName()}"

        val storedKey = mobileKeySdk.storage.getString(
            SecureStorageKeys.MOBILE_KEY.value,
            StringLookup.get(9052)
        )
        // Server time, not the device clock, is the time input to OTP generation.
        val otpCode = mobileKeySdk.generateOtp(storedKey, serverTimeManager.getServerTime())

        // A null or empty OTP goes to MobileKeyException.throwMobileKeyException with a wrapped
        // Exception, before any request is built.
        if (otpCode.isNullOrEmpty()) {
            MobileKeyException.throwMobileKeyException(
                StringLookup.get(9071),
                Exception(StringLookup.get(9070))
            )
        }
        // The challenge and counter are read from the SDK only after the OTP has been generated.
        val challenge = mobileKeySdk.getChallenge()
        val counter = mobileKeySdk.getCounter()
        Logger.info(StringLookup.get(9053))

        // The values mix strings, the OTP, the counter, a Boolean true and the challenge, hence
        // the Any? value type.
        val authenticationDetails = mapOf(
            StringLookup.get(9054) to StringLookup.get(9055),
            StringLookup.get(9057) to StringLookup.get(9056),
            StringLookup.get(9058) to StringLookup.get(9056),
            StringLookup.get(9059) to StringLookup.get(9060),
            StringLookup.get(9061) to otpCode,
            StringLookup.get(9062) to StringLookup.get(9063),
            StringLookup.get(9064) to counter,
            StringLookup.get(9065) to true,
            StringLookup.get(9066) to packageName,
            StringLookup.get(9067) to challenge
        )

        val response = authenticationService.queryByFilter(authenticationDetails)

        // Save login information if authentication succeeded
        if (response is ApiResult.SuccessResult) {
            secureStorage.putString(
                SecureStorageKeys.ST_FIRST_LOGIN_DONE.value,
                StringLookup.get(9068)
            )
            secureStorage.putString(
                SecureStorageKeys.MOBILE_KEY_ACTIVATION_STATUS.value,
                StringLookup.get(9069)
            )

        }

        // An error result passes through without touching either stored flag.
        return response
    }
}

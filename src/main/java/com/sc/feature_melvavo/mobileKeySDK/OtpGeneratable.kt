/*
 * The soft-token engine that MobileKeyClient drives: activation, challenge responses, instance
 * signatures, and the token's state. Activation data is the parsed key/value form from
 * MobileKeyUtils.parseActivationData.
 */
package com.sc.feature_melvavo.mobileKeySDK

import otp.OtpResult

interface OtpGeneratable {
    val token: String
    val otpSecret: String
    val state: Int
    val serverTimeOffset: Long

    fun activate(activationData: Map<String, String>, applicationId: String): OtpResult?

    fun generateChallengeResponse(
        dynamicVector: ByteArray?,
        challenge: String,
        userId: String,
        staticVector: ByteArray?,
        applicationId: String,
    ): OtpResult

    fun generateSignature(data: Map<String, String>, applicationId: String, deviceId: String): OtpResult?

    fun computeResponse(data: Map<String, String>, applicationId: String, deviceId: String): ByteArray?
}

/*
 * Stand-in for the DIGIPASS OTP generator (vendor SDK, served by no registry). The stand-in has no
 * token engine, so generate produces no OTP: it answers with the not-available status, or the
 * missing-vector status when the token was never activated, and hands the dynamic vector back
 * unchanged. generateOtp (the soft-token session's form) answers the same way; generateActivation
 * has no engine to activate with and answers with the not-available status.
 */
package app.otp

import models.OtpOutput
import otp.OtpResult
import ui.resources.ErrorCodes

object OtpGenerator {
    fun generate(
        staticVector: ByteArray?,
        dynamicVector: ByteArray?,
        serverTimeOffset: Long,
        cryptoApplicationIndex: Int,
        dataField: ByteArray,
        dataFieldLength: Int,
        challenge: ByteArray?,
        scoringMode: Boolean,
        password: ByteArray?,
        biometric: Boolean,
        applicationId: String,
    ): OtpOutput {
        val status = if (staticVector == null || dynamicVector == null) ErrorCodes.VECTOR_MISSING else ErrorCodes.ENGINE_NOT_AVAILABLE
        return OtpOutput(status, dynamicVector)
    }

    fun generateOtp(
        staticVector: ByteArray?,
        dynamicVector: ByteArray?,
        serverTimeOffset: Long,
        mode: Int,
        dataField: ByteArray,
        dataFieldLength: Int,
        password: String?,
        hasPassword: Boolean,
        challenges: Array<String?>?,
        hasChallenges: Boolean,
        pin: String,
    ): OtpResult {
        val status = if (staticVector == null || dynamicVector == null) ErrorCodes.VECTOR_MISSING else ErrorCodes.ENGINE_NOT_AVAILABLE
        return OtpResult(null, "", dynamicVector, status)
    }

    fun generateActivation(
        secretKey: ByteArray,
        context: ByteArray?,
        serverTimeOffset: Long,
        pinKey: ByteArray,
        clientData: ByteArray?,
        pin: String,
    ): OtpResult = OtpResult(ErrorCodes.ENGINE_NOT_AVAILABLE)
}

/*
 * Tells the shared OTP interceptor base which call may demand a one-time password and how to read
 * that call's response body to decide. Each entry pairs an API type and an endpoint path with a
 * predicate over the raw body.
 */
package com.sc.feature_melvavo.otp.interceptor

import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_utils.ActivityProvider
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.data.payload.ThreatMetrixResponse
import com.sc.feature_melvavo.data.payload.ThreatMetrixResponseRoot
import crypto.StringLookup
import interceptor.BaseOtpInterceptor
import logging.Logger2

@NoCoverageGenerated
class OtpInterceptor(otpFlow: OtpFlow, activityProvider: ActivityProvider) :
    BaseOtpInterceptor(otpFlow, activityProvider) {

    /**
     * Returns a one-entry list whose predicate maps the response body to a yes/no "OTP needed"
     * answer.
     */
    override fun buildOtpMetadata() =
        listOf(
            Triple(ApiType.TMX, BSOIEndpoint.CHECK_TMX.path) { body: String ->
                // An unparsable body is logged and treated as "no OTP required"
                val threatMetrixResponse: ThreatMetrixResponse? = try {
                    serializer.fromJson(body, ThreatMetrixResponseRoot::class.java).threatMetrixResponse
                } catch (e: Exception) {
                    // If the exception has no message, a fixed lookup string is logged instead.
                    Logger2.error(e.message ?: StringLookup.decrypt(0x23a2))
                    null
                }
                // Nullable flags are compared with == true, so null counts as false, and the elvis
                // turns a missing response object into false. Example: isOTPRequired=false with
                // isDigital2FA=true gives true.
                threatMetrixResponse?.run {
                    (isOTPRequired == true || isDigital2FA == true)
                } ?: false
            },
        )
}

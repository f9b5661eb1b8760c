/*
 * Declares the operations of an OTP authentication flow, from setup and state tracking to
 * submitting codes, returning results through Response callbacks or, for performRequest, directly.
 */
package com.sc.connectivity.authentication.otp

import androidx.appcompat.app.AppCompatActivity
import auth.otp.DeviceCheckSource
import auth.otp.OtpCloseAction
import com.sc.connectivity.annotations.InjectRequiredAnnotation
import java.io.IOException
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import otp.OtpDetails

/**
 * Operations of the OTP authentication flow.
 */
@InjectRequiredAnnotation
interface OtpManager {

    fun reset()

    fun cancel()

    fun getState(): OtpCloseAction

    fun setPhoneNumber(phoneNumber: String)

    fun getCountdown(): OtpDetails

    /**
     * Only otpCloseAction is required; omitted arguments leave isBankId false and source null.
     */
    fun updateState(
        isBankId: Boolean = false,
        source: DeviceCheckSource? = null,
        otpCloseAction: OtpCloseAction,
    )

    fun setOtpType(otpType: CslOtpType)

    /**
     * The callback is nullable yet defaults to an empty lambda, so omitting it differs from
     * passing null.
     */
    fun submitOtp(
        source: DeviceCheckSource,
        callback: ((Response) -> Unit)? = { },
    )

    fun sendOtpWithCallback(
        source: DeviceCheckSource,
        callback: (Response) -> Unit,
    )

    @Throws(IOException::class)
    fun performRequest(
        request: RealInterceptorChain,
        activity: AppCompatActivity?,
        items: List<*>,
    ): Response
}

/*
 * Binds the soft-token OTP verification use case to concrete collaborators. It passes its OTP
 * flow, request executor, analytics logger and operation type straight to CslOTPUseCase and adds
 * no behavior of its own.
 */
package app.melvavo.otp

import app.analytics.AnalyticsLogger
import app.session3.RequestExecutor
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.feature_melvavo.otp.impl.usecases.CslOTPUseCase
import display.OperationType

class OtpVerificationUseCase(
    private val otpManager: OtpFlow,
    private val cslManager: RequestExecutor,
    private val firebaseManager: AnalyticsLogger,
    private val otpConfigProvider: OperationType,
) : CslOTPUseCase(
    otpService = otpManager,
    deviceBinding = cslManager,
    analytics = firebaseManager,
    sessionHandler = otpConfigProvider
)

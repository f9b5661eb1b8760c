/*
 * Exposes CslOTPUseCase under its own type without adding or overriding any behaviour.
 */
package app.otp2

import app.analytics.AnalyticsLogger
import app.session3.RequestExecutor
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import com.sc.feature_authentication.otp.usecases.CslOTPUseCase

/**
 * All four constructor arguments are forwarded unchanged to the superclass.
 */
class OtpLoginUseCase(private val otpManager: OtpFlow, private val cslManager: RequestExecutor, private val firebaseManager: AnalyticsLogger, config: FeatureConfig<OtpProperties>) :
    CslOTPUseCase(otpManager, cslManager, firebaseManager, config)

/*
 * The OTP operation state otpModule binds as its single OperationType: the limits come from the
 * app configuration's OTP feature (features.otp), and reset/refresh start the attempt count again
 * after an expired code.
 */
package config

import app.localization.AppConfig2
import app.otp3.OtpState
import com.sc.core_config.domain.entities.OtpProperties
import display.OperationType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OperationTypeImpl : OperationType, KoinComponent {
    private val appConfig: AppConfig2 by inject()

    private val properties: OtpProperties
        get() = appConfig.features.otp.value

    override fun reset() {
        OtpState.attempts = 0
    }

    override fun refresh() = reset()

    override fun otpLength(): Int = properties.digits

    override fun resendWaitTime(): Int = properties.timeoutSeconds

    override fun maxResendTimes(): Int = properties.retryLimit

    override fun otpExpiredDuration(): Int = properties.timeoutSeconds

    override fun suspensionDuration(): Int = properties.lockDuration
}

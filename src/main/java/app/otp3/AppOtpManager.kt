package app.otp3

import com.sc.feature_authentication.otp.OtpManagerImpl

/**
 * Application-specific OTP manager that extends the base implementation
 */
class AppOtpManager : OtpManagerImpl()

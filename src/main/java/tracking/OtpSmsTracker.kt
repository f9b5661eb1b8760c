/*
 * The OTP screen's tracker as otpModule binds it: a code handed back by the SMS consent prompt is
 * recorded as an analytics action of the OTP screen (named as the screen's other actions are, e.g.
 * otpScreenNoReceiveOTP).
 */
package tracking

import com.sc.analytics.StandardAnalytics

class OtpSmsTracker(private val analytics: StandardAnalytics) : AnalyticsTracker {
    override fun onSmsReceived() {
        analytics.trackAction("otpScreenSmsReceived")
    }
}

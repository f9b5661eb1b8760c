/*
 * Declares the OTP deep link and one shared instance of it.
 */
package app.deeplink4

import com.sc.retail.authentication.ui.authentication.R
import app.deeplink.Deeplink

class OtpDeepLink : Deeplink(R.string.deeplink_otp) {
    companion object {
        val instance = OtpDeepLink()
    }
}

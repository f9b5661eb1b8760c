/*
 * Detects the one CSL error meaning an OTP is required, ignoring case.
 */
package app.session3

import com.sc.core_network.exception.CSLException

fun CSLException.isOtpRequired(): Boolean {
    return code.equals("CSL-401", true) &&
            message.equals("OTP Required", true)
}

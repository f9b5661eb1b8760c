/*
 * Lists the three inputs performOtpOperation accepts: Verify carries the entered code, while
 * Cancel and RequestOtp are singletons with no data. Because the interface is sealed, a when over
 * these inputs needs no else branch.
 */
package com.sc.feature_melvavo.ui.emailOTP

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed interface OtpOperation {
    /**
     * Represents an action to verify the email OTP value entered by the user.
     *
     * @property code The OTP string value entered by the user.
     */
    data class Verify(val code: String) : OtpOperation

    /**
     * Represents an action to cancel a specific operation.
     */
    object Cancel : OtpOperation

    /**
     * Represents an action to send or request a verification code.
     */
    object RequestOtp : OtpOperation
}

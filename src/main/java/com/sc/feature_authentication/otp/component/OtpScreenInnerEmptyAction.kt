/*
 * A no-op callback; invoking it does nothing and returns nothing.
 */
package com.sc.feature_authentication.otp.component

internal object OtpScreenInnerEmptyAction : () -> Unit {
    override fun invoke() {}
}

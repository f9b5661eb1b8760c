/*
 * A function object with no arguments whose invoke does nothing, for use where an empty callback
 * is required.
 */
package com.sc.feature_melvavo.otp.impl.component

internal object OtpScreenInnerNoOp : () -> Unit {
    override fun invoke() {
        // empty no-op function
    }
}

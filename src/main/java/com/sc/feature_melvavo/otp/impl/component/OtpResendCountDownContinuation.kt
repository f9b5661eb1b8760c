/*
 * Holds the resume state for startCountDown: the resumed result, a label and a spilled slot. When
 * it is resumed, it calls startCountDown again with itself.
 */
package com.sc.feature_melvavo.otp.impl.component

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OtpResendCountDownContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    var spilled: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label before startCountDown runs again; for example, label 2
        // becomes 0x80000002.
        this.label = label or Integer.MIN_VALUE
        return startCountDown(null, this)
    }
}

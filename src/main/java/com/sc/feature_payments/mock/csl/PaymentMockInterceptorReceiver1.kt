/*
 * Broadcast receiver created around a PaymentMockInterceptor, which it keeps in the public outer
 * property.
 */
package com.sc.feature_payments.mock.csl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import interceptor.PaymentMockInterceptor

class PaymentMockInterceptorReceiver1(val outer: PaymentMockInterceptor) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context!!
        throw NullPointerException()
    }
}

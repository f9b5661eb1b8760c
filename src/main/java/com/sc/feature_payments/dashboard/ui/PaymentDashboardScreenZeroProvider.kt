/*
 * Function object whose invoke always returns zero, fitting any () -> Int slot.
 */
package com.sc.feature_payments.dashboard.ui

private object PaymentDashboardScreenZeroProvider : () -> Int {
    override fun invoke(): Int = 0
}

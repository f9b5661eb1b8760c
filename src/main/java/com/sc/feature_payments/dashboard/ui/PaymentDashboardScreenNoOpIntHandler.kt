/*
 * Function object that takes an Int index, ignores it and does nothing.
 */
package com.sc.feature_payments.dashboard.ui

private object PaymentDashboardScreenNoOpIntHandler : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}

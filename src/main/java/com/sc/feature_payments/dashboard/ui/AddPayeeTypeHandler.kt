/*
 * Turns a picked payee type into an add-payee action by passing the name of its payee code, with
 * the view model, to handleAddPayee.
 */
package com.sc.feature_payments.dashboard.ui

import com.sc.feature_payments.add_payee.AddPayeeType

class AddPayeeTypeHandler(private val dashboardViewModel: PaymentsDashboardViewModel) :
    (AddPayeeType) -> Unit {
    override fun invoke(payeeType: AddPayeeType) {
        handleAddPayee(payeeType.payeeCode.name, model = dashboardViewModel)
    }
}

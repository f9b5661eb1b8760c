/*
 * The consultant's ban of a customer (PelvitorCustomerBan): whether the customer may start an
 * interaction now.
 */
package com.zennotor.vcc.android.components.interaction.customerban

import io.reactivex.Single
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanStatus

interface CustomerBan {
    fun checkIfCustomerAllowed(): Single<CustomerBanStatus>
}

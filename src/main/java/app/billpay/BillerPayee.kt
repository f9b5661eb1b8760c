/*
 * Immutable biller payee record that satisfies the Payees.Payee contract; index may be null.
 */
package app.billpay

import com.sc.feature_payments.domain.entities.account.Account
import com.sc.feature_payments.payee.common.domain.Payees

data class BillerPayee(
    val isFavourite: Boolean,
    val id: String,
    val name: String,
    val type: Payees.Payee.Type,
    val account: Account,
    val index: String?
) : Payees.Payee

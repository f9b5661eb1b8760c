/*
 * Immutable biller payee record that satisfies the Payees.Payee contract; index may be null.
 */
package app.billpay

import com.sc.feature_payments.domain.entities.account.Account
import com.sc.feature_payments.payee.common.domain.Payees

data class BillerPayee(
    override val isFavourite: Boolean,
    override val id: String,
    override val name: String,
    override val type: Payees.Payee.Type,
    override val account: Account,
    val index: String?
) : Payees.Payee {
    // A biller record carries no nickname or status: it is shown by name and counts as active
    // (a payee's missing status reads as ACTIVE, as toPayeeStatus maps it).
    override val nickName: String? get() = null
    override val isActive: Boolean get() = true
}

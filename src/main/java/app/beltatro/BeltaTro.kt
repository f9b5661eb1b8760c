/*
 * Card payee value that implements Payees.Payee; as a data class, equality covers all five fields.
 */
package app.beltatro

import com.sc.feature_payments.domain.entities.account.Account
import com.sc.feature_payments.payee.common.domain.Payees

data class BeltaTro(
    override val isFavourite:Boolean,
    override val id: String,
    override val name: String,
    override val type: Payees.Payee.Type,
    override val account: Account,
) : Payees.Payee {
    // A card payee record carries no nickname or status: it is shown by name and counts as active
    // (a payee's missing status reads as ACTIVE, as toPayeeStatus maps it).
    override val nickName: String? get() = null
    override val isActive: Boolean get() = true
}

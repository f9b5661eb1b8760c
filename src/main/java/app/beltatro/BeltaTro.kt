/*
 * Card payee value that implements Payees.Payee; as a data class, equality covers all five fields.
 */
package app.beltatro

import com.sc.feature_payments.domain.entities.account.Account
import com.sc.feature_payments.payee.common.domain.Payees

data class BeltaTro(
    val isFavourite:Boolean,
    val id: String,
    val name: String,
    override val type: Payees.Payee.Type,
    val account: Account,
) : Payees.Payee

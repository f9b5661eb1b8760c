/*
 * Holds a payee as a plain value, so its equality and copy cover all seven overridden fields.
 */
package payees

import com.sc.feature_payments.domain.entities.account.Account
import com.sc.feature_payments.payee.common.domain.Payees

data class LocalPayee(
    override val isFavourite: Boolean,
    override val id: String,
    override val name: String,
    override val type: Payees.Payee.Type,
    override val account: Account,
    override val nickName: String?,
    override val isActive: Boolean,
) : Payees.Payee

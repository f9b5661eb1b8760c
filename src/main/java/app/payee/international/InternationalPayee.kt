/*
 * Models a payee paid abroad: it fills the Payee contract with an InternationalAccount and adds
 * the payee's address, first and last name, and mobile number.
 */
package app.payee.international

import app.model.Address2
import com.sc.feature_payments.domain.entities.account.InternationalAccount
import com.sc.feature_payments.payee.common.domain.Payees.Payee

data class InternationalPayee(
    override val isFavourite: Boolean,
    override val id: String,
    override val name: String,
    override val type: Payee.Type,
    override val account: InternationalAccount,
    val address: Address2,
    val firstName: String,
    val lastName: String,
    val mobileNumber: String,
) : Payee

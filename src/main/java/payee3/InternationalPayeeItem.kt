/*
 * Immutable value type for an international payee, adding icon, bank name, bank country and
 * account type code to the Payee fields.
 */
package payee3

import com.sc.feature_payments.ui.pay_and_transfer.data.PayeeStatus
import com.sc.ui.proton.icon.ProtonIcons

data class InternationalPayeeItem(
    override val id: String,
    override val name: String,
    override val number: String,
    override val isFavourite: Boolean,
    override val status: PayeeStatus = PayeeStatus.ACTIVE,
    override val currentCurrencyCode: String,

    val protonIcon: ProtonIcons,
    val bankName: String,
    val bankCountry: String,
    val accountTypeCode: String
) : Payee

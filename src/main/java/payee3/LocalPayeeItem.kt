/*
 * Immutable value type for a local payee, where only id, name, number, favourite flag and bank
 * name are required.
 */
package payee3

import com.sc.feature_payments.ui.pay_and_transfer.data.PayeeStatus

data class LocalPayeeItem(
    override val id: String,
    override val name: String,
    override val number: String,
    override val currentCurrencyCode: String = "SGD",

    override val isFavourite: Boolean,
    override val status: PayeeStatus = PayeeStatus.ACTIVE,
    val isBankAvailable: Boolean = false,
    val bankName: String
) : Payee

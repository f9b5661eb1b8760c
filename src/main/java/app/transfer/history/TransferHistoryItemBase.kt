/*
 * A transfer between the customer's own products, as the history gives it: its products, time,
 * amounts, state and reference, which CrossCurrencyTransferHistory overrides. As TransferDetails
 * it reads them the way BetweenMyAccountsTransferHistoryBySameCurrency does: the time is the
 * transfer id, the reference its description, the credited amount its amount.
 */
package app.transfer.history

import app.model.BankAccount
import com.sc.feature_payments.dashboard.domain.TransferDetails
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.Transfer

interface TransferHistoryItemBase : TransferDetails {
    val sourceProduct: BankAccount
    val destinationProduct: BankAccount
    val dateTime: Long
    val money: Money
    val debitMoney: Money
    val creditMoney: Money
    val transferState: Transfer.State
    val refID: String
    val isCrossCurrency: Boolean?

    override val state: Transfer.State get() = transferState
    override val description: String get() = refID
    override val transferId: Long get() = dateTime
    override val amount: Money get() = creditMoney
    override val sourceAccount: BankAccount get() = sourceProduct
    override val limit: Money get() = debitMoney
    override val targetAccount: BankAccount get() = destinationProduct
    override val enabled: Boolean? get() = isCrossCurrency
    override val fee: Money get() = money
}

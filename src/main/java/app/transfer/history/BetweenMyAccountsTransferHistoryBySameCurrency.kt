/*
 * Holds one transfer between two accounts and exposes it through the inherited transfer properties
 * by renaming only: each override getter returns one constructor field, with no conversion or
 * check. The data class equals, hashCode and copy use every constructor field, including notes,
 * which no override exposes.
 */
package app.transfer.history

import app.model.BankAccount
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.Transfer

data class BetweenMyAccountsTransferHistoryBySameCurrency(
    override val sourceProduct: BankAccount,
    override val destinationProduct: BankAccount,
    override val dateTime: Long,
    override val money: Money,
    override val debitMoney: Money,
    override val creditMoney: Money,
    override val transferState: Transfer.State,
    override val refID: String,
    val notes: String,
    override val recurrence: TransactionRecurrence,
    override val additionalInfo: AdditionalInfo?,
    override val isCrossCurrency: Boolean?,
) : TransferHistoryItemBase {

    override val state: Transfer.State
        get() = transferState

    override val description: String
        get() = refID

    /**
     * The timestamp doubles as the identifier, so two records with the same dateTime report the
     * same transferId.
     */
    override val transferId: Long
        get() = dateTime

    override val amount: Money
        get() = creditMoney

    override val sourceAccount: BankAccount
        get() = sourceProduct

    override val limit: Money
        get() = debitMoney

    override val targetAccount: BankAccount
        get() = destinationProduct

    override val enabled: Boolean?
        get() = isCrossCurrency

    override val fee: Money
        get() = money


}

/*
 * Represents one wallet top-up record in the sealed TransferHistoryEntry family, and every
 * inherited property returns a constructor field with no conversion. Its parameter order differs
 * from the between-accounts and card-payment records, so positional constructor calls cannot be
 * copied between them safely.
 */
package app.transfer.history

import app.model.BankAccount
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.Transfer

data class TopUpAliPayWalletsHistory(
    val dateTime: Long,
    val money: Money,
    val transferState: Transfer.State,
    val refID: String,
    val notes: String,
    val sourceProduct: BankAccount,
    val destinationProduct: BankAccount,
    val creditMoney: Money,
    override val recurrence: TransactionRecurrence,
    override val additionalInfo: AdditionalInfo?,
    val isCrossCurrency: Boolean?,
    val debitMoney: Money,
) : TransferHistoryEntry {

    override val state: Transfer.State
        get() = transferState

    override val description: String
        get() = refID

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

    /**
     * A null isCrossCurrency reaches callers of enabled as null, not as false.
     */
    override val enabled: Boolean?
        get() = isCrossCurrency

    override val fee: Money
        get() = money
}

/*
 * Represents a second wallet top-up record in the sealed TransferHistoryEntry family. It has the
 * same parameters, in the same order, as the other top-up record, but as a separate type a when
 * can tell the two apart. Each override returns a constructor field unchanged.
 */
package app.transfer.history

import app.model.BankAccount
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.Transfer

data class TopUpOctopusWalletsHistory(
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
    val debitMoney: Money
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

    override val enabled: Boolean?
        get() = isCrossCurrency

    /**
     * fee reads the field named money, not debitMoney or creditMoney.
     */
    override val fee: Money
        get() = money


}

/*
 * Models one cross-currency transfer in history as a TransferHistoryItemBase. It carries separate
 * credit, debit and general Money amounts. The FX rate and notes are its own properties rather
 * than interface overrides.
 */
package app.transfer.history

import app.model.BankAccount
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.Transfer

data class CrossCurrencyTransferHistory(
    override val sourceProduct: BankAccount,
    override val destinationProduct: BankAccount,
    override val creditMoney: Money,
    val fxRate: String,
    override val dateTime: Long,
    override val money: Money,
    override val transferState: Transfer.State,
    override val refID: String,
    val notes: String,
    override val recurrence: TransactionRecurrence,
    override val additionalInfo: AdditionalInfo?,
    override val isCrossCurrency: Boolean?,
    override val debitMoney: Money
) : TransferHistoryItemBase {

    /**
     * Replaces the generated data-class text, labelling it
     * BetweenMyAccountsTransferHistoryByCrossCurrency instead of the class name while listing
     * every property in declaration order.
     */
    override fun toString(): String {
        return "BetweenMyAccountsTransferHistoryByCrossCurrency(sourceProduct=$sourceProduct, destinationProduct=$destinationProduct" +
            ", creditMoney=$creditMoney, fxRate=$fxRate, dateTime=$dateTime, money=$money, transferState=$transferState" +
            ", refID=$refID, notes=$notes, recurrence=$recurrence, additionalInfo=$additionalInfo, isCrossCurrency=" +
            "$isCrossCurrency, debitMoney=$debitMoney)"
    }
}

/*
 * Wraps a card-payment transfer record as TransferDetails by passing each inherited property
 * straight through to a constructor field. It implements TransferDetails directly rather than the
 * sealed TransferHistoryEntry, so a when over that sealed type does not include this record.
 */
package app.transfer.history

import app.model.BankAccount
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.dashboard.domain.TransferDetails
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.Transfer

data class PayCreditCardHistory(
    val dateTime: Long,
    val sourceProduct: BankAccount,
    val destinationProduct: BankAccount,
    val money: Money,
    val creditMoney: Money,
    val transferState: Transfer.State,
    val refID: String,
    val notes: String,
    override val recurrence: TransactionRecurrence,
    override val additionalInfo: AdditionalInfo?,
    val isCrossCurrency: Boolean?,
    val debitMoney: Money
) : TransferDetails{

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

   /**
    * limit returns debitMoney while amount returns creditMoney, so swapping those two constructor
    * arguments silently swaps both reported values.
    */
   override val limit: Money
       get() = debitMoney

   override val targetAccount: BankAccount
       get() = destinationProduct

   override val enabled: Boolean?
       get() = isCrossCurrency

   override val fee: Money
       get() = money

}

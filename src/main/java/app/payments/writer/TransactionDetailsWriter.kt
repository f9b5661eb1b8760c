/*
 * Feeds one RemoteTransactionHistory entry to a p_2 writer and is the outermost writer among these
 * files. Scalar and enum properties go through a. Each nested object goes through c, wrapped in
 * its own k_2 writer, whose a then handles that object's fields. Indices 0 to 23 must follow the
 * order of RemoteTransactionHistory.FIELDS.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.RemoteTransactionHistory
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionDetailsWriter(@JvmField val data: RemoteTransactionHistory) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(RemoteTransactionHistory.FIELDS[0], data.typename)
        // transferType and subTransferType have no null check, unlike status, so a rawValue is
        // always passed for them.
        writer.writeString(RemoteTransactionHistory.FIELDS[1], data.transferType.rawValue)
        writer.writeString(RemoteTransactionHistory.FIELDS[2], data.subTransferType.rawValue)
        writer.writeString(RemoteTransactionHistory.FIELDS[3], data.reference)
        writer.writeString(RemoteTransactionHistory.FIELDS[4], data.description)
        writer.writeString(RemoteTransactionHistory.FIELDS[5], data.fromAccount)
        writer.writeString(RemoteTransactionHistory.FIELDS[6], data.toAccount)
        writer.writeString(RemoteTransactionHistory.FIELDS[7], data.payeeName)
        writer.writeString(RemoteTransactionHistory.FIELDS[8], data.senderName)
        writer.writeString(RemoteTransactionHistory.FIELDS[9], data.note)
        // dateOfTransfer has no null check, so a MerchantWriter is always passed. Every other
        // nested object gives c null when it is absent.
        writer.writeObject(RemoteTransactionHistory.FIELDS[10], data.dateOfTransfer.let { MerchantWriter(it) })
        // A null status passes null instead of a rawValue.
        writer.writeString(RemoteTransactionHistory.FIELDS[11], data.status?.rawValue)
        writer.writeObject(RemoteTransactionHistory.FIELDS[12], data.txnAmount?.let { CounterpartyWriter(it) })
        writer.writeObject(RemoteTransactionHistory.FIELDS[13], data.debitAmount?.let { RecipientWriter(it) })
        writer.writeObject(RemoteTransactionHistory.FIELDS[14], data.creditAmount?.let { CurrencyWriter(it) })
        writer.writeString(RemoteTransactionHistory.FIELDS[15], data.channel)
        writer.writeString(RemoteTransactionHistory.FIELDS[16], data.method)
        writer.writeObject(RemoteTransactionHistory.FIELDS[17], data.chargeAmount?.let { BalanceWriter(it) })
        writer.writeString(RemoteTransactionHistory.FIELDS[18], data.reason)
        writer.writeString(RemoteTransactionHistory.FIELDS[19], data.referenceNumber)
        writer.writeString(RemoteTransactionHistory.FIELDS[20], data.category)
        writer.writeString(RemoteTransactionHistory.FIELDS[21], data.label)
        writer.writeObject(RemoteTransactionHistory.FIELDS[22], data.recurrence?.let { PaymentSummaryWriter(it) })
        writer.writeObject(RemoteTransactionHistory.FIELDS[23], data.bauAdditionalInfo?.let { TransactionWriter(it) })
    }
}

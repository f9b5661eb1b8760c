/*
 * Feeds every property of a TransactionItem to a p_2 writer, each paired with the RESPONSE_FIELDS
 * descriptor at the same index, from 0 to 27. Scalar properties go straight to the writer, while
 * amount, balance, timestamp and location are wrapped in marshaller objects. The calls follow
 * array order, so any property added to or removed from the fragment needs its index kept in step
 * with RESPONSE_FIELDS.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.TransactionsFragment.Transaction2 as TransactionItem
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LargeRecordWriter(
    val node: TransactionItem
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionItem.RESPONSE_FIELDS[0], node.transactionId)
        // The cast throws ClassCastException if RESPONSE_FIELDS[1] is not a CustomTypeField, so
        // the descriptor at this index must stay a custom scalar.
        writer.writeCustom(TransactionItem.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, node.reference)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[2], node.description)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[3], node.note)
        writer.writeInt(TransactionItem.RESPONSE_FIELDS[4], node.sequence)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[5], node.status)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[6], node.kind)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[7], node.category)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[8], node.subcategory)
        // Amount and timestamp are always wrapped, whereas balance and location pass null to
        // writer.c when they are absent.
        writer.writeObject(TransactionItem.RESPONSE_FIELDS[9], AmountWriter(node.amount))
        writer.writeObject(TransactionItem.RESPONSE_FIELDS[10], node.balance?.let { CreditDebitMarshaller(it) })
        writer.writeBoolean(TransactionItem.RESPONSE_FIELDS[11], node.pending)
        writer.writeObject(TransactionItem.RESPONSE_FIELDS[12], CustomFieldMarshaller(node.timestamp))
        writer.writeObject(TransactionItem.RESPONSE_FIELDS[13], node.location?.let { NestedFieldsMarshaller(it) })
        writer.writeString(TransactionItem.RESPONSE_FIELDS[14], node.ownerName)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[15], node.ownerId)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[16], node.bankName)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[17], node.bankCode)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[18], node.routingNumber)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[19], node.accountNumber)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[20], node.cardNumber)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[21], node.cardHolder)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[22], node.expiryDate)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[23], node.authCode)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[24], node.terminalId)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[25], node.batchId)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[26], node.traceId)
        writer.writeString(TransactionItem.RESPONSE_FIELDS[27], node.correlationId)
    }
}

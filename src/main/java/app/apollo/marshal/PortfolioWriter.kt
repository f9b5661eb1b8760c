/*
 * Serializes one TransactionRecord into an Apollo ResponseWriter field by field, indexing
 * TransactionRecord.FIELDS from 0 to 32. Each index must line up with the property written at that
 * position, or values land under the wrong field. Scalars are written directly. The three nested
 * objects are delegated to other marshallers, and MoneyFragmentWriter in this package handles the
 * asset.
 */
package app.apollo.marshal

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Edge as TransactionRecord
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PortfolioWriter(val data: TransactionRecord) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionRecord.FIELDS[0], data.__typename)
        // The id is written through writeCustom, so FIELDS[1] has to really be a CustomTypeField;
        // the Kotlin cast throws ClassCastException if it is any other ResponseField.
        writer.writeCustom(TransactionRecord.FIELDS[1] as ResponseField.CustomTypeField, data.id)
        writer.writeString(TransactionRecord.FIELDS[2], data.createdAt)
        writer.writeString(TransactionRecord.FIELDS[3], data.description)
        writer.writeString(TransactionRecord.FIELDS[4], data.status)
        writer.writeString(TransactionRecord.FIELDS[5], data.reference)
        writer.writeString(TransactionRecord.FIELDS[6], data.merchantName)
        writer.writeString(TransactionRecord.FIELDS[7], data.merchantCategory)
        writer.writeString(TransactionRecord.FIELDS[8], data.merchantLogo)
        writer.writeString(TransactionRecord.FIELDS[9], data.merchantUrl)
        writer.writeString(TransactionRecord.FIELDS[10], data.channel)
        writer.writeString(TransactionRecord.FIELDS[11], data.location)
        writer.writeString(TransactionRecord.FIELDS[12], data.currency)
        writer.writeString(TransactionRecord.FIELDS[13], data.currencySymbol)
        writer.writeString(TransactionRecord.FIELDS[14], data.amountText)
        writer.writeString(TransactionRecord.FIELDS[15], data.valueDate)
        writer.writeString(TransactionRecord.FIELDS[16], data.bookingDate)
        writer.writeString(TransactionRecord.FIELDS[17], data.category)
        writer.writeString(TransactionRecord.FIELDS[18], data.subCategory)
        writer.writeString(TransactionRecord.FIELDS[19], data.note)
        writer.writeString(TransactionRecord.FIELDS[20], data.tag)
        writer.writeString(TransactionRecord.FIELDS[21], data.iconUrl)
        // sequence is written with writeInt, unlike the surrounding text fields.
        writer.writeInt(TransactionRecord.FIELDS[22], data.sequence)
        writer.writeString(TransactionRecord.FIELDS[23], data.amount)
        writer.writeString(TransactionRecord.FIELDS[24], data.direction)
        writer.writeString(TransactionRecord.FIELDS[25], data.counterpartyName)
        writer.writeString(TransactionRecord.FIELDS[26], data.counterpartyAccount)
        writer.writeString(TransactionRecord.FIELDS[27], data.counterpartyBank)
        writer.writeString(TransactionRecord.FIELDS[28], data.counterpartyIban)
        // node is wrapped unconditionally, so a marshaller object is always handed to writeObject
        // for this field.
        writer.writeObject(TransactionRecord.FIELDS[29], AccountFragmentMarshaller(data.node))
        // asset is optional: when it is null, the safe call yields null and no MoneyFragmentWriter
        // is built.
        writer.writeObject(TransactionRecord.FIELDS[30], data.asset?.let { MoneyFragmentWriter(it) })
        writer.writeBoolean(TransactionRecord.FIELDS[31], data.pending)
        // details, like node, is always wrapped and is written last, at FIELDS[32].
        writer.writeObject(TransactionRecord.FIELDS[32], StatementFragmentMarshaller(data.details))
    }
}

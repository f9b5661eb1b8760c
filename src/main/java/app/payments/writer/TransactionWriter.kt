/*
 * Feeds a GetTransactionsHistoryQuery BauAdditionalInfo to a p_2 writer as the k_2 for that nested
 * object. TransactionDetailsWriter creates one only when bauAdditionalInfo is non-null. Each of
 * the twenty properties is paired with BauAdditionalInfo.FIELDS at the same position, from 0 to
 * 19, so reordering either the properties or FIELDS breaks the pairing.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.BauAdditionalInfo
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionWriter(@JvmField val data: BauAdditionalInfo) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(BauAdditionalInfo.FIELDS[0], data.typename)
        writer.writeString(BauAdditionalInfo.FIELDS[1], data.id)
        writer.writeString(BauAdditionalInfo.FIELDS[2], data.reference)
        // amount, limit, threshold, rate and total go through d, and every other property goes
        // through a.
        writer.writeBoolean(BauAdditionalInfo.FIELDS[3], data.amount)
        writer.writeBoolean(BauAdditionalInfo.FIELDS[4], data.limit)
        writer.writeBoolean(BauAdditionalInfo.FIELDS[5], data.threshold)
        writer.writeString(BauAdditionalInfo.FIELDS[6], data.name)
        writer.writeString(BauAdditionalInfo.FIELDS[7], data.code)
        writer.writeString(BauAdditionalInfo.FIELDS[8], data.description)
        writer.writeString(BauAdditionalInfo.FIELDS[9], data.note)
        writer.writeBoolean(BauAdditionalInfo.FIELDS[10], data.rate)
        writer.writeString(BauAdditionalInfo.FIELDS[11], data.channel)
        writer.writeString(BauAdditionalInfo.FIELDS[12], data.method)
        writer.writeString(BauAdditionalInfo.FIELDS[13], data.fee)
        writer.writeBoolean(BauAdditionalInfo.FIELDS[14], data.total)
        writer.writeString(BauAdditionalInfo.FIELDS[15], data.status)
        writer.writeString(BauAdditionalInfo.FIELDS[16], data.currency)
        writer.writeString(BauAdditionalInfo.FIELDS[17], data.type)
        writer.writeString(BauAdditionalInfo.FIELDS[18], data.category)
        writer.writeString(BauAdditionalInfo.FIELDS[19], data.label)
    }
}

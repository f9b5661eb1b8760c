/*
 * Feeds a GetTransactionsHistoryQuery BauAdditionalInfo to a p_2 writer as the k_2 for that nested
 * object. TransactionDetailsWriter creates one only when bauAdditionalInfo is non-null. Each of
 * the twenty properties is paired with BauAdditionalInfo.FIELDS at the same position, from 0 to
 * 19, so reordering either the properties or FIELDS breaks the pairing.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.BauAdditionalInfo
import apollo.reader.k_2
import apollo.reader.p_2

class TransactionWriter(@JvmField val data: BauAdditionalInfo) : k_2 {

    override fun a(writer: p_2) {
        writer.a(BauAdditionalInfo.FIELDS[0], data.typename)
        writer.a(BauAdditionalInfo.FIELDS[1], data.id)
        writer.a(BauAdditionalInfo.FIELDS[2], data.reference)
        // amount, limit, threshold, rate and total go through d, and every other property goes
        // through a.
        writer.d(BauAdditionalInfo.FIELDS[3], data.amount)
        writer.d(BauAdditionalInfo.FIELDS[4], data.limit)
        writer.d(BauAdditionalInfo.FIELDS[5], data.threshold)
        writer.a(BauAdditionalInfo.FIELDS[6], data.name)
        writer.a(BauAdditionalInfo.FIELDS[7], data.code)
        writer.a(BauAdditionalInfo.FIELDS[8], data.description)
        writer.a(BauAdditionalInfo.FIELDS[9], data.note)
        writer.d(BauAdditionalInfo.FIELDS[10], data.rate)
        writer.a(BauAdditionalInfo.FIELDS[11], data.channel)
        writer.a(BauAdditionalInfo.FIELDS[12], data.method)
        writer.a(BauAdditionalInfo.FIELDS[13], data.fee)
        writer.d(BauAdditionalInfo.FIELDS[14], data.total)
        writer.a(BauAdditionalInfo.FIELDS[15], data.status)
        writer.a(BauAdditionalInfo.FIELDS[16], data.currency)
        writer.a(BauAdditionalInfo.FIELDS[17], data.type)
        writer.a(BauAdditionalInfo.FIELDS[18], data.category)
        writer.a(BauAdditionalInfo.FIELDS[19], data.label)
    }
}

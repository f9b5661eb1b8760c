/*
 * Feeds an EndDate to a p_2 writer. PaymentSummaryWriter creates one only for a non-null endDate.
 */
package app.payments.writer

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.EndDate
import apollo.reader.k_2
import apollo.reader.p_2

class SenderWriter(@JvmField val data: EndDate) : k_2 {

    override fun a(writer: p_2) {
        writer.a(EndDate.FIELDS[0], data.typename)
        // The cast throws ClassCastException unless FIELDS[1] is a CustomTypeField.
        writer.f(EndDate.FIELDS[1] as ResponseField.CustomTypeField, data.date)
    }
}

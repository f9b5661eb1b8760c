/*
 * Feeds an EndDate to a p_2 writer. PaymentSummaryWriter creates one only for a non-null endDate.
 */
package app.payments.writer

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.EndDate
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SenderWriter(@JvmField val data: EndDate) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(EndDate.FIELDS[0], data.typename)
        // The cast throws ClassCastException unless FIELDS[1] is a CustomTypeField.
        writer.writeCustom(EndDate.FIELDS[1] as ResponseField.CustomTypeField, data.date)
    }
}

/*
 * Feeds a NextExecutionDate to a p_2 writer. PaymentSummaryWriter creates one only for a non-null
 * nextExecutionDate.
 */
package app.payments.writer

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.NextExecutionDate
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ReceiverWriter(@JvmField val data: NextExecutionDate) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(NextExecutionDate.FIELDS[0], data.typename)
        // The cast throws ClassCastException unless FIELDS[1] is a CustomTypeField.
        writer.writeCustom(NextExecutionDate.FIELDS[1] as ResponseField.CustomTypeField, data.date)
    }
}

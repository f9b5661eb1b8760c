/*
 * Feeds a NextExecutionDate to a p_2 writer. PaymentSummaryWriter creates one only for a non-null
 * nextExecutionDate.
 */
package app.payments.writer

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.NextExecutionDate
import apollo.reader.k_2
import apollo.reader.p_2

class ReceiverWriter(@JvmField val data: NextExecutionDate) : k_2 {

    override fun a(writer: p_2) {
        writer.a(NextExecutionDate.FIELDS[0], data.typename)
        // The cast throws ClassCastException unless FIELDS[1] is a CustomTypeField.
        writer.f(NextExecutionDate.FIELDS[1] as ResponseField.CustomTypeField, data.date)
    }
}

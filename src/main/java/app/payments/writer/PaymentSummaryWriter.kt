/*
 * Feeds a Recurrence to a p_2 writer: typename and the rawValue of frequency go through a, and the
 * two dates go through c, wrapped in SenderWriter and ReceiverWriter.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.Recurrence
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PaymentSummaryWriter(@JvmField val data: Recurrence) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Recurrence.FIELDS[0], data.typename)
        writer.writeString(Recurrence.FIELDS[1], data.frequency.rawValue)
        // A null date gives c null rather than a wrapper, and the same holds for nextExecutionDate
        // below.
        writer.writeObject(Recurrence.FIELDS[2], data.endDate?.let { SenderWriter(it) })
        writer.writeObject(Recurrence.FIELDS[3], data.nextExecutionDate?.let { ReceiverWriter(it) })
    }
}

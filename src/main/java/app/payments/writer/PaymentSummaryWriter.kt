/*
 * Feeds a Recurrence to a p_2 writer: typename and the rawValue of frequency go through a, and the
 * two dates go through c, wrapped in SenderWriter and ReceiverWriter.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.Recurrence
import apollo.reader.k_2
import apollo.reader.p_2

class PaymentSummaryWriter(@JvmField val data: Recurrence) : k_2 {

    override fun a(writer: p_2) {
        writer.a(Recurrence.FIELDS[0], data.typename)
        writer.a(Recurrence.FIELDS[1], data.frequency.rawValue)
        // A null date gives c null rather than a wrapper, and the same holds for nextExecutionDate
        // below.
        writer.c(Recurrence.FIELDS[2], data.endDate?.let { SenderWriter(it) })
        writer.c(Recurrence.FIELDS[3], data.nextExecutionDate?.let { ReceiverWriter(it) })
    }
}

/*
 * Feeds one PaymentDetails value to a p_2 writer through the k_2 interface. The a override walks
 * PaymentDetails.FIELDS from index 0 to 25 and pairs each descriptor with the property at the same
 * position, so these indices must stay aligned with the order of FIELDS. Scalar properties go
 * straight to the writer, and the nested account object is handed over wrapped in its own
 * marshaller.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.PaymentDetails
import apollo.reader.k_2
import apollo.reader.p_2

class PaymentWriter(@JvmField val data: PaymentDetails) : k_2 {

    override fun a(writer: p_2) {
        writer.a(PaymentDetails.FIELDS[0], data.typename)
        writer.a(PaymentDetails.FIELDS[1], data.id)
        writer.a(PaymentDetails.FIELDS[2], data.name)
        writer.a(PaymentDetails.FIELDS[3], data.type)
        writer.a(PaymentDetails.FIELDS[4], data.status)
        writer.a(PaymentDetails.FIELDS[5], data.createdDate)
        writer.a(PaymentDetails.FIELDS[6], data.updatedDate)
        writer.a(PaymentDetails.FIELDS[7], data.reference)
        writer.a(PaymentDetails.FIELDS[8], data.description)
        // amount is the only property here that goes through d rather than a.
        writer.d(PaymentDetails.FIELDS[9], data.amount)
        writer.a(PaymentDetails.FIELDS[10], data.currency)
        writer.a(PaymentDetails.FIELDS[11], data.fromAccount)
        writer.a(PaymentDetails.FIELDS[12], data.toAccount)
        writer.a(PaymentDetails.FIELDS[13], data.payee)
        writer.a(PaymentDetails.FIELDS[14], data.payer)
        writer.a(PaymentDetails.FIELDS[15], data.sender)
        writer.a(PaymentDetails.FIELDS[16], data.receiver)
        writer.a(PaymentDetails.FIELDS[17], data.merchant)
        writer.a(PaymentDetails.FIELDS[18], data.recipient)
        writer.a(PaymentDetails.FIELDS[19], data.note)
        writer.a(PaymentDetails.FIELDS[20], data.channel)
        writer.a(PaymentDetails.FIELDS[21], data.method)
        writer.a(PaymentDetails.FIELDS[22], data.reason)
        writer.a(PaymentDetails.FIELDS[23], data.fee)
        // When account is null, c receives null instead of a wrapper; otherwise the account is
        // wrapped in PaymentAccountDataMarshaller.
        writer.c(PaymentDetails.FIELDS[24], data.account?.let { PaymentAccountDataMarshaller(it) })
        writer.a(PaymentDetails.FIELDS[25], data.extra)
    }
}

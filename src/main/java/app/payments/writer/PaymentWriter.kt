/*
 * Feeds one PaymentDetails value to a ResponseWriter through ResponseFieldMarshaller. marshal walks
 * PaymentDetails.FIELDS from index 0 to 25 and pairs each descriptor with the property at the same
 * position, so these indices must stay aligned with the order of FIELDS. Scalar properties go
 * straight to the writer, and the nested account object is handed over wrapped in its own
 * marshaller.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetPayeeDetailsQuery.PayeeDetails as PaymentDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PaymentWriter(@JvmField val data: PaymentDetails) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PaymentDetails.FIELDS[0], data.typename)
        writer.writeString(PaymentDetails.FIELDS[1], data.field1)
        writer.writeString(PaymentDetails.FIELDS[2], data.field2)
        writer.writeString(PaymentDetails.FIELDS[3], data.field3)
        writer.writeString(PaymentDetails.FIELDS[4], data.field4)
        writer.writeString(PaymentDetails.FIELDS[5], data.field5)
        writer.writeString(PaymentDetails.FIELDS[6], data.field6)
        writer.writeString(PaymentDetails.FIELDS[7], data.field7)
        writer.writeString(PaymentDetails.FIELDS[8], data.field8)
        // field9 is the only property here written as a Boolean.
        writer.writeBoolean(PaymentDetails.FIELDS[9], data.field9)
        writer.writeString(PaymentDetails.FIELDS[10], data.field10)
        writer.writeString(PaymentDetails.FIELDS[11], data.field11)
        writer.writeString(PaymentDetails.FIELDS[12], data.field12)
        writer.writeString(PaymentDetails.FIELDS[13], data.field13)
        writer.writeString(PaymentDetails.FIELDS[14], data.field14)
        writer.writeString(PaymentDetails.FIELDS[15], data.field15)
        writer.writeString(PaymentDetails.FIELDS[16], data.field16)
        writer.writeString(PaymentDetails.FIELDS[17], data.field17)
        writer.writeString(PaymentDetails.FIELDS[18], data.field18)
        writer.writeString(PaymentDetails.FIELDS[19], data.field19)
        writer.writeString(PaymentDetails.FIELDS[20], data.field20)
        writer.writeString(PaymentDetails.FIELDS[21], data.field21)
        writer.writeString(PaymentDetails.FIELDS[22], data.field22)
        writer.writeString(PaymentDetails.FIELDS[23], data.field23)
        // When payeeRef is null, writeObject receives null instead of a wrapper; otherwise it is
        // wrapped in PaymentAccountDataMarshaller.
        writer.writeObject(PaymentDetails.FIELDS[24], data.payeeRef?.let { PaymentAccountDataMarshaller(it) })
        writer.writeString(PaymentDetails.FIELDS[25], data.field24)
    }
}

/*
 * Hands a PayeeRef to the writer as nine values, typename through field8,
 * each paired with the FIELDS descriptor at the same index.
 */
package app.payments.writer

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.feature_payments.apollo.GetPayeeDetailsQuery.PayeeRef

class PaymentAccountDataMarshaller(private val data: PayeeRef): ResponseFieldMarshaller {
        /**
         * Only indexes 0 to 8 are used, and each index must match its property's position in
         * FIELDS. An index out of step would pair the wrong descriptor with a value.
         */
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(PayeeRef.FIELDS[0], data.typename)
            writer.writeString(PayeeRef.FIELDS[1], data.field1)
            writer.writeString(PayeeRef.FIELDS[2], data.field2)
            writer.writeString(PayeeRef.FIELDS[3], data.field3)
            writer.writeString(PayeeRef.FIELDS[4], data.field4)
            writer.writeString(PayeeRef.FIELDS[5], data.field5)
            writer.writeString(PayeeRef.FIELDS[6], data.field6)
            writer.writeString(PayeeRef.FIELDS[7], data.field7)
            writer.writeString(PayeeRef.FIELDS[8], data.field8)
        }

    }

/*
 * Feeds a DateOfTransfer to a p_2 writer. TransactionDetailsWriter always creates one, because
 * dateOfTransfer is never null there.
 */
package app.payments.writer

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.DateOfTransfer
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class MerchantWriter(@JvmField val data: DateOfTransfer) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DateOfTransfer.FIELDS[0], data.typename)
        // The cast throws ClassCastException unless FIELDS[1] is a CustomTypeField.
        writer.writeCustom(DateOfTransfer.FIELDS[1] as ResponseField.CustomTypeField, data.date)
    }
}

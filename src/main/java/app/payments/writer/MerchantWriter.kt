/*
 * Feeds a DateOfTransfer to a p_2 writer. TransactionDetailsWriter always creates one, because
 * dateOfTransfer is never null there.
 */
package app.payments.writer

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.DateOfTransfer
import apollo.reader.k_2
import apollo.reader.p_2

class MerchantWriter(@JvmField val data: DateOfTransfer) : k_2 {

    override fun a(writer: p_2) {
        writer.a(DateOfTransfer.FIELDS[0], data.typename)
        // The cast throws ClassCastException unless FIELDS[1] is a CustomTypeField.
        writer.f(DateOfTransfer.FIELDS[1] as ResponseField.CustomTypeField, data.date)
    }
}

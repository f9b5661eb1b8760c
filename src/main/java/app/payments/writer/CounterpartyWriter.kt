/*
 * Feeds a TxnAmount to a p_2 writer. TransactionDetailsWriter creates one only for a non-null
 * txnAmount.
 */
package app.payments.writer

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.TxnAmount
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CounterpartyWriter(@JvmField val data: TxnAmount) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TxnAmount.FIELDS[0], data.typename)
        // The cast throws ClassCastException unless FIELDS[1] is a CustomTypeField.
        writer.writeCustom(TxnAmount.FIELDS[1] as ResponseField.CustomTypeField, data.amount)
        // currency is read without a null check.
        writer.writeString(TxnAmount.FIELDS[2], data.currency.rawValue)
    }
}

/*
 * Feeds a CreditAmount to a p_2 writer. TransactionDetailsWriter creates one only for a non-null
 * creditAmount.
 */
package app.payments.writer

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.CreditAmount
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CurrencyWriter(@JvmField val data: CreditAmount) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CreditAmount.FIELDS[0], data.typename)
        // The cast throws ClassCastException unless FIELDS[1] is a CustomTypeField.
        writer.writeCustom(CreditAmount.FIELDS[1] as ResponseField.CustomTypeField, data.amount)
        // currency is read without a null check.
        writer.writeString(CreditAmount.FIELDS[2], data.currency.rawValue)
    }
}

/*
 * Feeds a ChargeAmount to a p_2 writer. TransactionDetailsWriter creates one only for a non-null
 * chargeAmount.
 */
package app.payments.writer

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.ChargeAmount
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BalanceWriter(@JvmField val data: ChargeAmount) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ChargeAmount.FIELDS[0], data.typename)
        // The cast throws ClassCastException unless FIELDS[1] is a CustomTypeField.
        writer.writeCustom(ChargeAmount.FIELDS[1] as ResponseField.CustomTypeField, data.amount)
        // currency is read without a null check.
        writer.writeString(ChargeAmount.FIELDS[2], data.currency.rawValue)
    }
}

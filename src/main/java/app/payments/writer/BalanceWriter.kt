/*
 * Feeds a ChargeAmount to a p_2 writer. TransactionDetailsWriter creates one only for a non-null
 * chargeAmount.
 */
package app.payments.writer

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.ChargeAmount
import apollo.reader.k_2
import apollo.reader.p_2

class BalanceWriter(@JvmField val data: ChargeAmount) : k_2 {

    override fun a(writer: p_2) {
        writer.a(ChargeAmount.FIELDS[0], data.typename)
        // The cast throws ClassCastException unless FIELDS[1] is a CustomTypeField.
        writer.f(ChargeAmount.FIELDS[1] as ResponseField.CustomTypeField, data.amount)
        // currency is read without a null check.
        writer.a(ChargeAmount.FIELDS[2], data.currency.rawValue)
    }
}

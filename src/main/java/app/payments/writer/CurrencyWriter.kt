/*
 * Feeds a CreditAmount to a p_2 writer. TransactionDetailsWriter creates one only for a non-null
 * creditAmount.
 */
package app.payments.writer

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery.CreditAmount
import apollo.reader.k_2
import apollo.reader.p_2

class CurrencyWriter(@JvmField val data: CreditAmount) : k_2 {

    override fun a(writer: p_2) {
        writer.a(CreditAmount.FIELDS[0], data.typename)
        // The cast throws ClassCastException unless FIELDS[1] is a CustomTypeField.
        writer.f(CreditAmount.FIELDS[1] as ResponseField.CustomTypeField, data.amount)
        // currency is read without a null check.
        writer.a(CreditAmount.FIELDS[2], data.currency.rawValue)
    }
}

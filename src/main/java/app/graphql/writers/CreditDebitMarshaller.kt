/*
 * Writes a TransactionsFragment.Balance (a transaction's secondary amount) for LargeRecordWriter, in
 * the order BalanceFieldsReader reads it: text, value, optional indicator, currency code.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.TransactionsFragment

class CreditDebitMarshaller(val fragment: TransactionsFragment.Balance) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionsFragment.Balance.RESPONSE_FIELDS[0], fragment.text)
        writer.writeCustom(TransactionsFragment.Balance.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, fragment.amount)
        writer.writeString(TransactionsFragment.Balance.RESPONSE_FIELDS[2], fragment.creditDebitIndicator?.rawValue)
        writer.writeString(TransactionsFragment.Balance.RESPONSE_FIELDS[3], fragment.currencyCode.rawValue)
    }
}

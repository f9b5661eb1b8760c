/*
 * Writes a Counterparty into a ResponseWriter as six strings in FIELDS order: the typename first,
 * then label, code, iban, bic and logo.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Node as Counterparty
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionWriter(val data: Counterparty) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Counterparty.FIELDS[0], data.__typename)
        writer.writeString(Counterparty.FIELDS[1], data.label)
        writer.writeString(Counterparty.FIELDS[2], data.code)
        writer.writeString(Counterparty.FIELDS[3], data.iban)
        writer.writeString(Counterparty.FIELDS[4], data.bic)
        writer.writeString(Counterparty.FIELDS[5], data.logo)
    }
}

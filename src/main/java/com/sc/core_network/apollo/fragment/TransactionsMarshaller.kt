/*
 * Writes a TransactionsUnion.AsTransactions as its listId followed by its items, using
 * RESPONSE_FIELDS indexes 0 and 1.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionsMarshaller(val fragment: TransactionsUnion.AsTransactions) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionsUnion.AsTransactions.RESPONSE_FIELDS[0], fragment.listId)
        // A null items list writes no entries, and each item present is written through its own
        // marshaller.
        writer.writeList(TransactionsUnion.AsTransactions.RESPONSE_FIELDS[1], fragment.items) { values, listItemWriter ->
            values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
        }
    }
}

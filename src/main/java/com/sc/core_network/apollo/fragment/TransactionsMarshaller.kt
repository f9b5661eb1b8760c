/*
 * Writes a TransactionsFragment.TransactionList (the union's transactions part) as its listId
 * followed by its items, using RESPONSE_FIELDS indexes 0 and 1.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.LargeRecordWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionsMarshaller(val fragment: TransactionsFragment.TransactionList) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionsFragment.TransactionList.RESPONSE_FIELDS[0], fragment.listId)
        // A null items list writes no entries, and each item present is written through its own
        // marshaller.
        writer.writeList(TransactionsFragment.TransactionList.RESPONSE_FIELDS[1], fragment.items) { values, listItemWriter ->
            values?.forEach { item -> listItemWriter.writeObject(LargeRecordWriter(item)) }
        }
    }
}

/*
 * Writes a TransactionsUnion.AsTransactions as its listId followed by its items, using
 * RESPONSE_FIELDS indexes 0 and 1.
 */
package com.sc.core_network.apollo.fragment

class TransactionsMarshaller(val fragment: TransactionsUnion.AsTransactions) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        writer.a(TransactionsUnion.AsTransactions.RESPONSE_FIELDS[0], fragment.listId)
        // A null items list writes no entries, and each item present is written through its own
        // marshaller.
        writer.g(TransactionsUnion.AsTransactions.RESPONSE_FIELDS[1], fragment.items) { values, listItemWriter ->
            values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
        }
    }
}

/*
 * Writes a transaction list item by item, wrapping each Transaction2 in a LargeRecordWriter. A
 * null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.LargeRecordWriter
import com.sc.core_network.apollo.fragment.TransactionsFragment.Transaction2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object TransactionsWriter : (List<Transaction2>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(list: List<Transaction2>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { value ->
      listItemWriter.writeObject(LargeRecordWriter(value))
    }
  }
}

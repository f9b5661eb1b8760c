/*
 * Adapts Transaction2Reader to list items, so each element of a transaction list is parsed as one
 * Transaction2.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.TransactionsFragment.Transaction2
import com.apollographql.apollo.api.internal.ResponseReader

object TransactionListItemReader : (ResponseReader.ListItemReader) -> Transaction2 {
  override fun invoke(reader: ResponseReader.ListItemReader): Transaction2 {
    return reader.readObject<Transaction2> { reader ->
      Transaction2Reader(reader)
    }
  }
}

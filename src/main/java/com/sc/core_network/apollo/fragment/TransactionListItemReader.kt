/*
 * Adapts Transaction2Reader to list items, so each element of a transaction list is parsed as one
 * Transaction2.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2
import com.sc.core_network.apollo.fragment.Transaction2

object TransactionListItemReader : (l_2.a_2) -> Transaction2 {
  override fun invoke(reader: l_2.a_2): Transaction2 {
    return reader.a<Transaction2> { reader ->
      Transaction2Reader(reader)
    }
  }
}

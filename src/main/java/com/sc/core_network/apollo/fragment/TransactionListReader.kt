/*
 * Reads a TransactionList from a required programId and an optional list, parsing each element
 * with Transaction2Reader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.TransactionsFragment.Transaction2
import com.sc.core_network.apollo.fragment.TransactionsFragment.TransactionList
import com.apollographql.apollo.api.internal.ResponseReader

object TransactionListReader : (ResponseReader) -> TransactionList {
  override fun invoke(reader: ResponseReader): TransactionList {
    val programId = reader.readString(TransactionList.RESPONSE_FIELDS[0])!!
    val transactions = reader.readList<Transaction2>(TransactionList.RESPONSE_FIELDS[1]) {
        reader ->
      ({ listItemReader: ResponseReader.ListItemReader ->
    listItemReader.readObject<Transaction2> { reader ->
      Transaction2Reader(reader)
    }
  })(reader)
    }
    return TransactionList(
      programId,
      transactions?.map { it!! }
    )
  }
}

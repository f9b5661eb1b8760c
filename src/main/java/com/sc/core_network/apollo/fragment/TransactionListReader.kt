/*
 * Reads a TransactionList from a required programId and an optional list, parsing each element
 * with Transaction2Reader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2
import com.sc.core_network.apollo.fragment.Transaction2
import com.sc.core_network.apollo.fragment.TransactionList

object TransactionListReader : (l_2) -> TransactionList {
  override fun invoke(reader: l_2): TransactionList {
    val programId = reader.f(TransactionList.RESPONSE_FIELDS[0])!!
    val transactions = reader.g<Transaction2>(TransactionList.RESPONSE_FIELDS[1]) {
        reader ->
      ({ listItemReader: l_2.a_2 ->
    listItemReader.a<Transaction2> { reader ->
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

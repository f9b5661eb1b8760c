/*
 * Writes a transaction list item by item, wrapping each Transaction2 in a FragmentMarshaller. A
 * null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.FragmentMarshaller
import apollo.reader.p_2
import com.sc.core_network.apollo.fragment.Transaction2

object TransactionsWriter : (List<Transaction2>?, p_2.a_2) -> Unit {
  override fun invoke(list: List<Transaction2>?, listItemWriter: p_2.a_2) {
    list?.forEach { value ->
      listItemWriter.b(FragmentMarshaller(value))
    }
  }
}

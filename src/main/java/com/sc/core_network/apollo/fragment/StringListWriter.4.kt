/*
 * Hands each string of the list to listItemWriter.a in list order; a null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.p_2

internal object StringListWriter : Function2<List<String>?, p_2.a_2, Unit> {
  override fun invoke(`t`: List<String>?, listItemWriter: p_2.a_2) {
  if (t != null) {
    for (listItem in t) {
      listItemWriter.a(listItem)
    }
  }
  }
}

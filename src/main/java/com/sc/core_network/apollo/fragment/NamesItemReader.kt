/*
 * Reads each list element as a String via readString.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object NamesItemReader : Function1<l_2.a_2, String> {
  override fun invoke(listItemReader: l_2.a_2): String = listItemReader.readString()
}

/*
 * Hands each QuickLink's marshaller to the item writer in list order. A null list writes nothing,
 * and a null item passes null.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.p_2

internal object QuickLinkListWriter : Function2<List<AccountSectionFields.QuickLink?>?, p_2.a_2, Unit> {
  override fun invoke(value: List<AccountSectionFields.QuickLink?>?, listItemWriter: p_2.a_2) {
    value?.forEach{ value_ ->
      listItemWriter.b(value_?.marshaller())
    }
  }
}

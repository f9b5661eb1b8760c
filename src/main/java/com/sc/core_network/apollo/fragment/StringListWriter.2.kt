/*
 * Writes each string of a list through the item writer in order; a null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter


object StringListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit {
    list?.forEach { listItem ->
        listItemWriter.writeString(listItem)
      }
  }
}

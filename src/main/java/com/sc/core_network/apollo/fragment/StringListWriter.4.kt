/*
 * Hands each string of the list to listItemWriter.a in list order; a null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter


internal object StringListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(`t`: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
  if (t != null) {
    for (listItem in t) {
      listItemWriter.writeString(listItem)
    }
  }
  }
}

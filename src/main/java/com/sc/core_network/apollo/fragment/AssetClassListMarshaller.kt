/*
 * Writes each Holding of a list through its own marshaller, in list order; a null list writes
 * nothing.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Holding
import com.apollographql.apollo.api.internal.ResponseWriter

object AssetClassListMarshaller : Function2<List<Holding>?, ResponseWriter.ListItemWriter, Unit>
    {
  override fun invoke(list: List<Holding>?, writer: ResponseWriter.ListItemWriter) {
      list?.forEach { it.marshaller().let { writer.writeObject(it) } }
  }
}

/*
 * Writes each Holding (AssetClass) of a list through WealthPortfolioMarshaller3, in list order; a
 * null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.WealthPortfolioMarshaller3
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.AssetClass as Holding
import com.apollographql.apollo.api.internal.ResponseWriter

object AssetClassListMarshaller : Function2<List<Holding>?, ResponseWriter.ListItemWriter, Unit>
    {
  override fun invoke(list: List<Holding>?, writer: ResponseWriter.ListItemWriter) {
      list?.forEach { WealthPortfolioMarshaller3(it).let { writer.writeObject(it) } }
  }
}

/*
 * Writes the products of a list in order, passing listItemWriter.b a WealthPortfolioItemMarshaller
 * built for each one.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.WealthPortfolioItemMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProductListWriter : Function2<List<WealthPortfolioFields.Product2>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(`t`: List<WealthPortfolioFields.Product2>?, listItemWriter: ResponseWriter.ListItemWriter) {
  // A null list writes no items.
  if (t != null) {
    for (listItem in t) {
      listItemWriter.writeObject(WealthPortfolioItemMarshaller(listItem))
    }
  }
  }
}

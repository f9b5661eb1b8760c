/*
 * Writes the products of a list in order, passing listItemWriter.b a WealthPortfolioItemMarshaller
 * built for each one.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.p_2
import app.graphql.writers.WealthPortfolioItemMarshaller

internal object ProductListWriter : Function2<List<WealthPortfolioFields.Product>?,
    p_2.a_2, Unit> {
  override fun invoke(`t`: List<WealthPortfolioFields.Product>?, listItemWriter: p_2.a_2) {
  // A null list writes no items.
  if (t != null) {
    for (listItem in t) {
      listItemWriter.b(WealthPortfolioItemMarshaller(listItem))
    }
  }
  }
}

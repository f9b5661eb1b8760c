/*
 * Hands each QuickLink's marshaller to the item writer in list order. A null list writes nothing,
 * and a null item passes null.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.ActivityFragmentWriter
import com.apollographql.apollo.api.internal.ResponseWriter


internal object QuickLinkListWriter : Function2<List<ProductSectionFragment.ProductOption?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<ProductSectionFragment.ProductOption?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach{ value_ ->
      listItemWriter.writeObject(value_?.let { ActivityFragmentWriter(it) })
    }
  }
}

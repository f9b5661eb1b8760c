/*
 * Writes each asset-class holding as a list item by wrapping it in AssetClassDetailsNestedWriter;
 * a null list writes nothing. Implementing Function2 lets an instance be passed wherever a
 * two-argument writer function is expected.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.AssetClassDetailsNestedWriter
import com.apollographql.apollo.api.internal.ResponseWriter

class AssetClassDetailsListWriter : kotlin.jvm.functions.Function2<List<AssetClassDetails.Holding>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(assetClassDetailsListItems: List<AssetClassDetails.Holding>?, listItemWriter: ResponseWriter.ListItemWriter) {
    assetClassDetailsListItems?.forEach { assetClassDetailsListItem -> listItemWriter.writeObject(AssetClassDetailsNestedWriter(assetClassDetailsListItem)) }
  }
}

/*
 * Parses each element of a holdings list into a AssetClass by passing AssetClassReader to the list
 * item reader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.AssetClass
import com.apollographql.apollo.api.internal.ResponseReader

object AssetClassListItemReader : Function1<ResponseReader.ListItemReader, AssetClass> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): AssetClass =
      listItemReader.readObject(AssetClassReader)
}

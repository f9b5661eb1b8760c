/*
 * Parses each element of a holdings list into a Holding by passing AssetClassReader to the list
 * item reader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Holding
import com.apollographql.apollo.api.internal.ResponseReader

object AssetClassListItemReader : Function1<ResponseReader.ListItemReader, Holding> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): Holding =
      listItemReader.readObject(AssetClassReader)
}

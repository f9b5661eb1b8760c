/*
 * Parses each element of a holdings list into a Holding by passing AssetClassReader to the list
 * item reader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Holding
import apollo.reader.l_2

object AssetClassListItemReader : Function1<l_2.a_2, Holding> {
  override fun invoke(listItemReader: l_2.a_2): Holding =
      listItemReader.a(AssetClassReader)
}

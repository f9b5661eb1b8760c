/*
 * Maps one response object to a Holding: its typename plus the account fragment parsed by
 * AssetAllocationClassSectionReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Holding
import com.apollographql.apollo.api.internal.ResponseReader

object AssetClassReader : Function1<ResponseReader, Holding> {
  override fun invoke(reader: ResponseReader): Holding {
    val __typename = reader.readString(Holding.responseFields[0])!!
    // Each read ends in !!, so a null value throws NullPointerException instead of building a
    // partial Holding.
    val fragments = Holding.HoldingFragments(
        accountFragment =
      reader.readFragment(Holding.HoldingFragments.responseFields[0], AssetAllocationClassSectionReader)!!
    )
    return Holding(
      __typename = __typename,
      fragments = fragments
    )
  }
}

/*
 * Maps one response object to an AssetClass: its typename plus the account fragment parsed by
 * AssetAllocationClassSectionReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.AssetClass
import com.apollographql.apollo.api.internal.ResponseReader

object AssetClassReader : Function1<ResponseReader, AssetClass> {
  override fun invoke(reader: ResponseReader): AssetClass {
    val __typename = reader.readString(AssetClass.RESPONSE_FIELDS[0])!!
    // Each read ends in !!, so a null value throws NullPointerException instead of building a
    // partial AssetClass.
    val fragments = AssetClass.Fragments(
        assetClassFields =
      reader.readFragment(AssetClass.Fragments.RESPONSE_FIELDS[0], AssetAllocationClassSectionReader)!!
    )
    return AssetClass(
      __typename = __typename,
      fragments = fragments
    )
  }
}

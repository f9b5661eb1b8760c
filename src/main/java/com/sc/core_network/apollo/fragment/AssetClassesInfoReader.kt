/*
 * Builds AssetClassList from a typename and an assetClasses list whose elements AssetClassListItemReader
 * parses.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.AssetClassList
import com.apollographql.apollo.api.internal.ResponseReader

object AssetClassesInfoReader : Function1<ResponseReader, AssetClassList> {
  override fun invoke(reader: ResponseReader): AssetClassList {
    val __typename = reader.readString(AssetClassList.RESPONSE_FIELDS[0])!!
    // A null list or any null element throws NullPointerException.
    val assetClasses = reader.readList(AssetClassList.RESPONSE_FIELDS[1], AssetClassListItemReader)!!.map { it!! }
    return AssetClassList(
      __typename = __typename,
      assetClasses = assetClasses
    )
  }
}

/*
 * Builds Summary2 from a typename and an assetClasses list whose elements AssetClassListItemReader
 * parses.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Summary2
import com.apollographql.apollo.api.internal.ResponseReader

object AssetClassesInfoReader : Function1<ResponseReader, Summary2> {
  override fun invoke(reader: ResponseReader): Summary2 {
    val __typename = reader.readString(Summary2.responseFields[0])!!
    // A null list or any null element throws NullPointerException.
    val assetClasses = reader.readList(Summary2.responseFields[1], AssetClassListItemReader)!!.map { it!! }
    return Summary2(
      __typename = __typename,
      assetClasses = assetClasses
    )
  }
}

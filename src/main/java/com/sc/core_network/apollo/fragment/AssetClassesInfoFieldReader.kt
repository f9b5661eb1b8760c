/*
 * Builds AssetClassesInfo from a typename plus two optional branches: summary via
 * AssetClassesInfoReader and total via AssetClassesInfoNgWealthErrorReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.AssetClassesInfo
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.AssetClassList
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Total
import com.apollographql.apollo.api.internal.ResponseReader

object AssetClassesInfoFieldReader : Function1<ResponseReader, AssetClassesInfo> {
  override fun invoke(reader: ResponseReader): AssetClassesInfo {
    val __typename = reader.readString(AssetClassesInfo.RESPONSE_FIELDS[0])!!
    // Neither branch uses !!. A null result passes through the nullable cast, so either branch or
    // both may be absent.
    val summary =
        reader.readFragment(AssetClassesInfo.RESPONSE_FIELDS[1], AssetClassesInfoReader) as AssetClassList?
    val total =
        reader.readFragment(AssetClassesInfo.RESPONSE_FIELDS[2], AssetClassesInfoNgWealthErrorReader) as Total?
    return AssetClassesInfo(
      __typename = __typename,
      assetClassList = summary,
      total = total
    )
  }
}

/*
 * Builds AssetClassesInfo from a typename plus two optional branches: summary via
 * AssetClassesInfoReader and total via AssetClassesInfoNgWealthErrorReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.AssetClassesInfo
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Summary2
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Total
import apollo.reader.l_2

object AssetClassesInfoFieldReader : Function1<l_2, AssetClassesInfo> {
  override fun invoke(reader: l_2): AssetClassesInfo {
    val __typename = reader.f(AssetClassesInfo.responseFields[0])!!
    // Neither branch uses !!. A null result passes through the nullable cast, so either branch or
    // both may be absent.
    val summary =
        reader.a(AssetClassesInfo.responseFields[1], AssetClassesInfoReader) as Summary2?
    val total =
        reader.a(AssetClassesInfo.responseFields[2], AssetClassesInfoNgWealthErrorReader) as Total?
    return AssetClassesInfo(
      __typename = __typename,
      summary = summary,
      total = total
    )
  }
}

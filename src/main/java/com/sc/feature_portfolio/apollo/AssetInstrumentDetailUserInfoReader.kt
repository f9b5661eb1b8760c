/*
 * Builds a GetWealthLendingAssetDetailsQuery.UserInfo by reading its __typename string, then
 * reading a StringWithDashFields fragment through UserInfoStringWithDashFieldsReader, and wrapping
 * both in the result.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.StringWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader

object AssetInstrumentDetailUserInfoReader : Function1<ResponseReader, PortfolioQuery.Trade> {
  public override fun invoke(reader: ResponseReader): PortfolioQuery.Trade {
    // The !! here and on the fragment means a missing __typename or fragment throws a
    // NullPointerException instead of producing a partial UserInfo.
    val __typename = reader.readString(PortfolioQuery.Trade.FIELDS[0])!!
    val userInfoStringWithDashFields =
        reader.readFragment<StringWithDashFields>(PortfolioQuery.Trade.TradeFragment.FIELDS[0]) {
            reader -> UserInfoStringWithDashFieldsReader.invoke(reader) }!!
    return PortfolioQuery.Trade(
      __typename = __typename,
      fragments = PortfolioQuery.Trade.TradeFragment(
        fragment = userInfoStringWithDashFields)
    )
  }
}

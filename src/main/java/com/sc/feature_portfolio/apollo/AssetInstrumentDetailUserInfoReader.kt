/*
 * Builds a GetWealthLendingAssetDetailsQuery.UserInfo by reading its __typename string, then
 * reading a StringWithDashFields fragment through UserInfoStringWithDashFieldsReader, and wrapping
 * both in the result.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.StringWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader

object AssetInstrumentDetailUserInfoReader : Function1<ResponseReader, GetWealthLendingAssetDetailsQuery.UserInfo> {
  public override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.UserInfo {
    // The !! here and on the fragment means a missing __typename or fragment throws a
    // NullPointerException instead of producing a partial UserInfo.
    val __typename = reader.readString(GetWealthLendingAssetDetailsQuery.UserInfo.FIELDS[0])!!
    val userInfoStringWithDashFields =
        reader.readFragment<StringWithDashFields>(GetWealthLendingAssetDetailsQuery.UserInfo.Fragments.FIELDS[0]) {
            reader -> UserInfoStringWithDashFieldsReader.invoke(reader) }!!
    return GetWealthLendingAssetDetailsQuery.UserInfo(
      __typename = __typename,
      fragments = GetWealthLendingAssetDetailsQuery.UserInfo.Fragments(
        stringWithDashFields = userInfoStringWithDashFields)
    )
  }
}

/*
 * Builds a UnitPriceAsOfDate by reading __typename and then a LongValue fragment through
 * UnitPriceAsOfDateDateFieldsReader, and stores that fragment under the dateFields name.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader

object CommonAssetDetailsUnitPriceAsOfDateReader : Function1<ResponseReader, GetWealthLendingAssetDetailsQuery.UnitPriceAsOfDate> {
  public override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.UnitPriceAsOfDate {
    val __typename = reader.readString(GetWealthLendingAssetDetailsQuery.UnitPriceAsOfDate.FIELDS[0])!!
    // The fragment is typed LongValue but is passed on as dateFields, and !! makes an absent
    // fragment throw instead of returning null.
    val longValue = reader.readFragment<LongValue>(GetWealthLendingAssetDetailsQuery.UnitPriceAsOfDate.Fragments.FIELDS[0]) {
        reader -> UnitPriceAsOfDateDateFieldsReader.invoke(reader) }!!
    return GetWealthLendingAssetDetailsQuery.UnitPriceAsOfDate(
      __typename = __typename,
      fragments = GetWealthLendingAssetDetailsQuery.UnitPriceAsOfDate.Fragments(
        dateFields = longValue)
    )
  }
}

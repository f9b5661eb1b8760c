/*
 * Parses the top-level WealthLendingAssetDetails object. It reads __typename and ownerName as
 * strings. It hands TotalMarketValue and DataDatedAsOf to their own nested readers, and hands each
 * assetInstruments entry to WealthLendingAssetDetailsAssetInstrumentsReader. Fields are taken in
 * FIELDS index order from 0 to 4.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object DataWealthLendingAssetDetailsReader : Function1<ResponseReader, GetWealthLendingAssetDetailsQuery.WealthLendingAssetDetails> {
  public override fun invoke(reader: ResponseReader): GetWealthLendingAssetDetailsQuery.WealthLendingAssetDetails {
    val __typename = reader.readString(GetWealthLendingAssetDetailsQuery.WealthLendingAssetDetails.FIELDS[0])!!
    val ownerName = reader.readString(GetWealthLendingAssetDetailsQuery.WealthLendingAssetDetails.FIELDS[1])!!
    val totalMarketValue = reader.readObject<GetWealthLendingAssetDetailsQuery.TotalMarketValue>(
        GetWealthLendingAssetDetailsQuery.WealthLendingAssetDetails.FIELDS[2]) {
        reader -> WealthLendingAssetDetailsTotalMarketValueReader.invoke(reader) }!!
    val dataDatedAsOf = reader.readObject<GetWealthLendingAssetDetailsQuery.DataDatedAsOf>(
        GetWealthLendingAssetDetailsQuery.WealthLendingAssetDetails.FIELDS[3]) {
        reader -> WealthLendingAssetDetailsDataDatedAsOfReader.invoke(reader) }!!
    val assetInstruments = reader.readList(GetWealthLendingAssetDetailsQuery.WealthLendingAssetDetails.FIELDS[4]) {
        // The list and every entry must be non-null. The !! on readList throws when the list is
        // missing, and map { it!! } throws on any null element while turning List<T?> into
        // List<T>. An empty list passes through as empty.
        reader -> WealthLendingAssetDetailsAssetInstrumentsReader.invoke(reader) }!!.map { it!! }
    return GetWealthLendingAssetDetailsQuery.WealthLendingAssetDetails(
      __typename = __typename,
      ownerName = ownerName,
      totalMarketValue = totalMarketValue,
      dataDatedAsOf = dataDatedAsOf,
      assetInstruments = assetInstruments
    )
  }
}

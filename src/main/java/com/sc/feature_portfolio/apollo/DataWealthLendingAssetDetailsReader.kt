/*
 * Parses the top-level WealthLendingAssetDetails object. It reads __typename and ownerName as
 * strings. It hands TotalMarketValue and DataDatedAsOf to their own nested readers, and hands each
 * assetInstruments entry to WealthLendingAssetDetailsAssetInstrumentsReader. Fields are taken in
 * FIELDS index order from 0 to 4.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object DataWealthLendingAssetDetailsReader : Function1<ResponseReader, PortfolioQuery.Portfolio> {
  public override fun invoke(reader: ResponseReader): PortfolioQuery.Portfolio {
    val __typename = reader.readString(PortfolioQuery.Portfolio.FIELDS[0])!!
    val ownerName = reader.readString(PortfolioQuery.Portfolio.FIELDS[1])!!
    val totalMarketValue = reader.readObject<PortfolioQuery.Holder>(
        PortfolioQuery.Portfolio.FIELDS[2]) {
        reader -> HolderReader.invoke(reader) }!!
    val dataDatedAsOf = reader.readObject<PortfolioQuery.Return>(
        PortfolioQuery.Portfolio.FIELDS[3]) {
        reader -> ReturnReader.invoke(reader) }!!
    val assetInstruments = reader.readList(PortfolioQuery.Portfolio.FIELDS[4]) {
        // The list and every entry must be non-null. The !! on readList throws when the list is
        // missing, and map { it!! } throws on any null element while turning List<T?> into
        // List<T>. An empty list passes through as empty.
        reader -> PositionListItemReader.invoke(reader) }!!.map { it!! }
    return PortfolioQuery.Portfolio(
      __typename = __typename,
      currency = ownerName,
      holder = totalMarketValue,
      returns = dataDatedAsOf,
      positions = ArrayList(assetInstruments)
    )
  }
}

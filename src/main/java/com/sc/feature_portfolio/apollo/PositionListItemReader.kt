/*
 * Turns one list item of a portfolio response into a PortfolioQuery.Position. The typename and
 * symbol are read as required strings. The two collateral objects may be null. The required
 * details object is read last, and each nested object is handed to its own reader.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


public object PositionListItemReader : (ResponseReader.ListItemReader) -> PortfolioQuery.Position {
    public override fun invoke(listItemReader: ResponseReader.ListItemReader): PortfolioQuery.Position = listItemReader.run {
        readObject { reader ->
            PortfolioQuery.Position(
                __typename = reader.readString(PortfolioQuery.Position.FIELDS[0])!!,
                symbol = reader.readString(PortfolioQuery.Position.FIELDS[1])!!,
                shares = reader.readObject(PortfolioQuery.Position.FIELDS[2]) { reader ->
                    CollateralValueMapper(reader)
                },
                marketValue = reader.readObject(PortfolioQuery.Position.FIELDS[3]) { reader ->
                    CollateralValueBaseMapper(reader)
                },
                fragments = reader.readObject(PortfolioQuery.Position.FIELDS[4]) {
                    // Unlike the collateral values, details is forced non-null, so a null details
                    // object throws.
                    AssetInstrumentDetailMapper(it)
                }!!
            )
        }
    }
}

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
                __typename = reader.readString(PortfolioQuery.Position.RESPONSE_FIELDS[0])!!,
                symbol = reader.readString(PortfolioQuery.Position.RESPONSE_FIELDS[1])!!,
                collateralValue = reader.readObject(PortfolioQuery.Position.RESPONSE_FIELDS[2]) { reader ->
                    CollateralValueReader(reader)
                },
                collateralValueBase = reader.readObject(PortfolioQuery.Position.RESPONSE_FIELDS[3]) { reader ->
                    CollateralValueBaseReader(reader)
                },
                details = reader.readObject(PortfolioQuery.Position.RESPONSE_FIELDS[4]) {
                    // Unlike the collateral values, details is forced non-null, so a null details
                    // object throws.
                    AssetInstrumentDetailReader(it)
                }!!
            )
        }
    }
}

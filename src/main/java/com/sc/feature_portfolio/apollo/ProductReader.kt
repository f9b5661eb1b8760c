/*
 * Builds a ProductDetailsQuery.Product2 from the response. Scalar properties are read directly,
 * and nested objects go to AmountItemReader, QuoteReader, SummaryReader, HeaderReader and
 * PriceReader. Each property is read from a fixed index of Product2.FIELDS, so the argument order
 * here must follow the order of that array. Shifting an index reads the wrong field or fails a
 * cast. TransactionsListItemReader calls this reader for each element of the timeline's
 * transactions list.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.internal.ResponseReader

object ProductReader : (ResponseReader) -> ProductDetailsQuery.Product2 {
    override fun invoke(reader: ResponseReader): ProductDetailsQuery.Product2 = reader.run {
        // id is read through the custom-type path, so field[1] must be a
        // ResponseField.CustomTypeField, or the cast throws.
        val field = ProductDetailsQuery.Product2.FIELDS
        // Only __typename, id, symbol, price, shortLabel, amount and date are forced non-null with
        // !!, and a missing one throws NullPointerException. Every other property, including the
        // nested quote, header and price objects, may be null.
        ProductDetailsQuery.Product2(
            typename = readString(field[0])!!,
            id = readCustomType<String>(field[1] as ResponseField.CustomTypeField)!!,
            symbol = readString(field[2])!!,
            name = readString(field[3]),
            shortName = readString(field[4]),
            exchange = readString(field[5]),
            sector = readString(field[6]),
            industry = readString(field[7]),
            country = readString(field[8]),
            website = readString(field[9]),
            description = readString(field[10]),
            address = readString(field[11]),
            city = readString(field[12]),
            state = readString(field[13]),
            zip = readString(field[14]),
            phone = readString(field[15]),
            fax = readString(field[16]),
            ceo = readString(field[17]),
            employees = readString(field[18]),
            cusip = readString(field[19]),
            isin = readString(field[20]),
            figi = readString(field[21]),
            ipoYear = readInt(field[22]),
            currency = readString(field[23])!!,
            listingType = readString(field[24])!!,
            region = readString(field[25]),
            sedol = readString(field[26]),
            cik = readString(field[27]),
            lei = readString(field[28]),
            brandedPrice = readObject<ProductDetailsQuery.Item2>(field[29], AmountItemReader)!!,
            quote = readObject<ProductDetailsQuery.Quote>(field[30], QuoteReader),
            activeCurrency = GraphqlBooleanReader.readBoolean(this, field[31]),
            summary = readObject<ProductDetailsQuery.Summary2>(field[32], SummaryReader)!!,
            insight = readObject<ProductDetailsQuery.Header>(field[33], HeaderReader),
            listingSummary = readString(field[34]),
            marketStatus = readObject<ProductDetailsQuery.Price>(field[35], PriceReader.ProductDetailsPrice)
        )
    }
}

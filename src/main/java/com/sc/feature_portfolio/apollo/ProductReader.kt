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
            __typename = readString(field[0])!!,
            id = readCustomType<String>(field[1] as ResponseField.CustomTypeField)!!,
            symbol = readString(field[2])!!,
            name = readString(field[3]),
            cusip = readString(field[4]),
            exchange = readString(field[5]),
            sector = readString(field[6]),
            industry = readString(field[7]),
            address = readString(field[8]),
            city = readString(field[9]),
            state = readString(field[10]),
            zip = readString(field[11]),
            ceo = readString(field[12]),
            nextDividendDate = readString(field[13]),
            paymentFrequency = readString(field[14]),
            region = readString(field[15]),
            instrumentType = readString(field[16]),
            totalEmployees = readString(field[17]),
            originalProduct = readString(field[18]),
            fundFamily = readString(field[19]),
            fundNetAssets = readString(field[20]),
            expenseRatio = readString(field[21]),
            sortOrder = readInt(field[22]),
            price = readString(field[23])!!,
            shortLabel = readString(field[24])!!,
            marketPrice = readString(field[25]),
            logoData = readString(field[26]),
            priceCurrencyCode = readString(field[27]),
            description = readString(field[28]),
            amount = readObject<ProductDetailsQuery.Item2>(field[29], AmountItemReader)!!,
            secondaryAmount = readObject<ProductDetailsQuery.Quote>(field[30], QuoteReader),
            hasExplore = GraphqlBooleanReader.readBoolean(this, field[31]),
            date = readObject<ProductDetailsQuery.Summary2>(field[32], SummaryReader)!!,
            quickLink = readObject<ProductDetailsQuery.Header>(field[33], HeaderReader),
            ETFReturn = readString(field[34]),
            statementDate = readObject<ProductDetailsQuery.Price>(field[35], PriceReader)
        )
    }
}

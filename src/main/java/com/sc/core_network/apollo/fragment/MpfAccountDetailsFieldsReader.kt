/*
 * Builds PortfolioSummaryFields from a ResponseReader by reading the fragment's field list in
 * index order and passing each value by position to the constructor.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object MpfAccountDetailsFieldsReader : (ResponseReader) -> PortfolioSummaryFields {
    override fun invoke(reader: ResponseReader): PortfolioSummaryFields {
        val fieldMap = PortfolioSummaryFields.FIELDS
        // The first four strings and the display balance use !!, so a missing one throws
        // NullPointerException. The double at index 5, the string at index 6, the price and the
        // position date may be null.
        val accountDetails = PortfolioSummaryFields(
            reader.readString(fieldMap[0])!!,
            reader.readString(fieldMap[1])!!,
            reader.readString(fieldMap[2])!!,
            reader.readString(fieldMap[3])!!,
            reader.readObject(fieldMap[4]) {
                MpfAccountDetailsFieldsDisplayBalanceReader(it)
            }!!,
            reader.readDouble(fieldMap[5]),
            reader.readString(fieldMap[6]),
            // price and position date are optional
            reader.readObject(fieldMap[7]) {
                PriceReader(it)
            },
            reader.readObject(fieldMap[8]) {
                PositionDateReader(it)
            }
        )
        return accountDetails
    }
}

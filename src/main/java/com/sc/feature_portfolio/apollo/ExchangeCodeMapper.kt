/*
 * Reads an ExchangeCode as a required string plus one fragment, which is parsed by
 * ExchangeCodeStringWithDashFieldsReader and held in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object ExchangeCodeMapper : (ResponseReader) -> PortfolioQuery.Change {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Change {
        // The fragment is read with the Fragments' own RESPONSE_FIELDS, not the outer list. Both
        // reads are non-null asserted, so a missing value throws.
        return PortfolioQuery.Change(
            reader.readString(PortfolioQuery.Change.FIELDS[0])!!,
            PortfolioQuery.Change.ChangeFragment(
                reader.readFragment(
                    PortfolioQuery.Change.ChangeFragment.FIELDS[0],
                    ExchangeCodeStringWithDashFieldsReader
                )!!
            )
        )
    }
}

/*
 * Reads a CollateralValueBase from a string field and a fragment that is delegated to
 * CollateralValueBaseDisplayBalanceReader and then wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CollateralValueBaseMapper : (ResponseReader) -> PortfolioQuery.Summary2 {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Summary2 {
        // Both the string and the fragment are forced with !!, so a response missing either one
        // fails with NullPointerException at this point.
        return PortfolioQuery.Summary2(
            reader.readString(PortfolioQuery.Summary2.FIELDS[0])!!,
            PortfolioQuery.Summary2.SummaryFragment(
                reader.readFragment(
                    PortfolioQuery.Summary2.SummaryFragment.FIELDS[0],
                    CollateralValueBaseDisplayBalanceReader
                )!!
            )
        )
    }
}

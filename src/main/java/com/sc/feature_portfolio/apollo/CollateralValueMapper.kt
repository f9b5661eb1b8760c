/*
 * Reads a CollateralValue as a required string plus one fragment, which is parsed by
 * CollateralValueDisplayBalanceReader and wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CollateralValueMapper : (ResponseReader) -> PortfolioQuery.Profile {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Profile {
        // Both reads end in !!, so a null first field or an absent fragment throws
        // NullPointerException instead of producing a partly filled object.
        return PortfolioQuery.Profile(
            reader.readString(PortfolioQuery.Profile.FIELDS[0])!!,
            PortfolioQuery.Profile.ProfileFragment(
                reader.readFragment(
                    PortfolioQuery.Profile.ProfileFragment.FIELDS[0],
                    CollateralValueDisplayBalanceReader
                )!!
            )
        )
    }
}

/*
 * Reads a MaturityDate as a required string plus a fragment, which is parsed by
 * MaturityDateFieldsReader and wrapped in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object MaturityDateMapper : (ResponseReader) -> PortfolioQuery.Inception {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Inception {
        // Both reads end in !!, so a response lacking the string or the fragment fails here with
        // NullPointerException.
        return PortfolioQuery.Inception(
            reader.readString(PortfolioQuery.Inception.FIELDS[0])!!,
            PortfolioQuery.Inception.InceptionFragment(
                reader.readFragment(
                    PortfolioQuery.Inception.InceptionFragment.FIELDS[0],
                    MaturityDateFieldsReader
                )!!
            )
        )
    }
}

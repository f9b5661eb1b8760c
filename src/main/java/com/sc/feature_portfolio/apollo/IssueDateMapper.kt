/*
 * Reads an IssueDate from one string field and one fragment, which is parsed by
 * IssueDateDateWithDashFieldsReader and stored in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object IssueDateMapper : (ResponseReader) -> PortfolioQuery.Updated {
    override fun invoke(reader: ResponseReader): PortfolioQuery.Updated {
        // The !! on both reads makes a null string or an absent fragment throw
        // NullPointerException instead of returning an IssueDate.
        return PortfolioQuery.Updated(
            reader.readString(PortfolioQuery.Updated.FIELDS[0])!!,
            PortfolioQuery.Updated.UpdatedFragment(
                reader.readFragment(
                    PortfolioQuery.Updated.UpdatedFragment.FIELDS[0],
                    IssueDateDateWithDashFieldsReader
                )!!
            )
        )
    }
}
